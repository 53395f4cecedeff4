// Stand-in for XUpdate (com.xuexiang.xupdate), which the registry does not serve.
// Installs an apk by starting the system's package installer for it (ACTION_VIEW of the file).
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class _XUpdate {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private _XUpdate() {
    }

    /**
     * The app lifts the StrictMode file-URI check (GlobalApplication), so a file:// URI is passed.
     */
    public static void startInstallApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
