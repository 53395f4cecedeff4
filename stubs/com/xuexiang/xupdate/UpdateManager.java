// Stand-in for XUpdate (com.xuexiang.xupdate), which the registry does not serve.
// Downloads an apk through the network service set on XUpdate, into
// <apkCacheDir>/unknown_version/<last segment of the url> (no version is known for a bare url),
// and reports to the listener on the main thread.
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class UpdateManager {

    private static final String TAG = "XUpdate";
    private static final String UNKNOWN_VERSION = "unknown_version";

    private final Context context;
    private final String apkCacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    UpdateManager(Builder builder) {
        this.context = builder.context;
        this.apkCacheDir = builder.apkCacheDir;
    }

    public void download(String url, final OnFileDownloadListener listener) {
        IUpdateHttpService service = XUpdate.get().getIUpdateHttpService();
        if (service == null) {
            fail(listener, new UpdateError(UpdateError.NO_HTTP_SERVICE, "No IUpdateHttpService is set", null));
            return;
        }
        String dir = (apkCacheDir != null ? apkCacheDir : context.getCacheDir().getPath()) + File.separator + UNKNOWN_VERSION;
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        if (XUpdate.get().isDebug()) {
            Log.d(TAG, "download " + url + " to " + dir + File.separator + fileName);
        }
        service.download(url, dir, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
            }

            @Override
            public void onProgress(final float progress, final long total) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(progress, total);
                    }
                });
            }

            @Override
            public void onSuccess(final File file) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener.onCompleted(file)) {
                            _XUpdate.startInstallApk(context, file);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                fail(listener, new UpdateError(UpdateError.DOWNLOAD_FAILED, throwable.getMessage(), throwable));
            }
        });
    }

    private void fail(final OnFileDownloadListener listener, final UpdateError error) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
                XUpdate.get().onUpdateError(error);
            }
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static class Builder {

        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
