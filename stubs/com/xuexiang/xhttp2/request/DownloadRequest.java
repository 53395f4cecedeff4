// Stand-in for XHttp2 (com.xuexiang.xhttp2), which the registry does not serve.
// Downloads one URL with OkHttp into savePath/saveName (the name defaults to the URL's last path
// segment) and reports to a DownloadProgressCallBack on the main thread.
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {

    private static final long UPDATE_INTERVAL_MS = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public <T> Disposable execute(final DownloadProgressCallBack<T> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            postError(callBack, new ApiException("Invalid download url: " + url));
            return Disposables.empty();
        }
        final File file = new File(savePath, TextUtils.isEmpty(saveName) ? nameOf(httpUrl) : saveName);
        final Call call = XHttp.getOkHttpClient().newCall(new Request.Builder().url(httpUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callBack, new ApiException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        postError(callBack, new ApiException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    write(body, file, callBack);
                } catch (IOException e) {
                    postError(callBack, new ApiException(e));
                }
            }
        });
        return Disposables.fromAction(new Action() {
            @Override
            public void run() {
                call.cancel();
            }
        });
    }

    private <T> void write(ResponseBody body, final File file, final DownloadProgressCallBack<T> callBack) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        final long total = body.contentLength();
        long done = 0;
        long lastUpdate = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastUpdate >= UPDATE_INTERVAL_MS) {
                    lastUpdate = now;
                    postUpdate(callBack, done, total, false);
                }
            }
        }
        postUpdate(callBack, done, total, true);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onComplete(file.getPath());
            }
        });
    }

    private <T> void postUpdate(final DownloadProgressCallBack<T> callBack, final long progress, final long total, final boolean done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.update(progress, total, done);
            }
        });
    }

    private <T> void postError(final DownloadProgressCallBack<T> callBack, final ApiException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }

    private static String nameOf(HttpUrl url) {
        for (int i = url.pathSize() - 1; i >= 0; i--) {
            String segment = url.pathSegments().get(i);
            if (!segment.isEmpty()) {
                return segment;
            }
        }
        return "download_" + System.currentTimeMillis();
    }
}
