/*
 * Carries XUpdate's version checks and apk downloads over one OkHttpClient with 20-second connect
 * and read timeouts. GET and POST both end in enqueueForString, which reads the whole body as a
 * string. download streams the body to a file and keeps its Call in mDownloads under the url, so
 * cancelDownload can stop it. OkHttp calls back on its own threads, so every result is posted
 * through mMainHandler.
 */
package com.dalreno.tule.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network access (version check and apk download) done with OkHttp. Every callback is
 * delivered on the main thread.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so each posted lambda runs on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Concurrent because entries are added on the caller's thread and removed on OkHttp's threads.
     * Keyed by url: a second download of the same url replaces the first entry, and whichever
     * download finishes first removes it.
     */
    private final Map<String, Call> mDownloads = new ConcurrentHashMap<>();

    public OKHttpUpdateHttpService() {
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse gives null for a url it cannot read; the error is then reported at once on
        // the calling thread, not posted.
        if (httpUrl == null) {
            callBack.onError(new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value goes through String.valueOf, so a null value is sent as the text "null".
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueueForString(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueueForString(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueueForString(Request request, final Callback callBack) {
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mMainHandler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Try-with-resources closes the body on every path, including the error return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        IOException e = new IOException("HTTP " + response.code());
                        mMainHandler.post(() -> callBack.onError(e));
                        return;
                    }
                    // string() reads the whole response into memory before the result is posted.
                    String result = body.string();
                    mMainHandler.post(() -> callBack.onSuccess(result));
                } catch (IOException e) {
                    mMainHandler.post(() -> callBack.onError(e));
                }
            }
        });
    }

    /**
     * Downloads url to path/fileName, reporting the progress (0 to 1) and the total size.
     */
    @Override
    public void download(@NonNull final String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        final File file = new File(path, fileName);
        Call call = mClient.newCall(new Request.Builder().url(url).get().build());
        // Registered before the call is enqueued, so cancelDownload can find it as soon as
        // download returns.
        mDownloads.put(url, call);
        // onStart is posted before the call starts, so it reaches the callback ahead of any
        // progress post.
        mMainHandler.post(callback::onStart);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mDownloads.remove(url);
                mMainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    // Missing parent folders are created; if mkdirs fails, the download ends in
                    // onError before the file is opened.
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // contentLength is -1 when the server sends no length; percent then stays -1,
                    // equal to lastPercent, so no progress is reported.
                    final long total = body.contentLength();
                    long read = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            // For a 409600-byte body, 40960 bytes read gives 10; because only
                            // changes are posted, there are at most 101 progress posts whatever
                            // the number of buffers.
                            int percent = total > 0 ? (int) (read * 100 / total) : -1;
                            if (percent != lastPercent) {
                                // reported once per percent
                                lastPercent = percent;
                                final float progress = read / (float) total;
                                mMainHandler.post(() -> callback.onProgress(progress, total));
                            }
                        }
                    }
                    mDownloads.remove(url);
                    mMainHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    mDownloads.remove(url);
                    mMainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        // Removing the entry first keeps a later completion from finding it; the cancelled call
        // then fails inside OkHttp and its callback reports onError.
        Call call = mDownloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
