// Stand-in for XUpdate (com.xuexiang.xupdate), which the registry does not serve.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class UpdateUtils {

    private UpdateUtils() {
    }

    /**
     * The installed versionCode of this app, or -1 when the package manager doesn't know it.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
