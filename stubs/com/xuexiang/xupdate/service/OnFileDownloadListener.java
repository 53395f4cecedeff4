// Stand-in for XUpdate (com.xuexiang.xupdate), which the registry does not serve.
// Apk download events, on the main thread. onCompleted returns true to have XUpdate start the
// install itself.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
