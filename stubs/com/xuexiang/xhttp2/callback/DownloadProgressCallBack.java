// Stand-in for XHttp2 (com.xuexiang.xhttp2), which the registry does not serve.
// Download events, all on the main thread: onStart, update (bytes so far, total bytes or -1 when
// unknown, done), then onComplete with the saved file's path, or onError.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class DownloadProgressCallBack<T> {

    public abstract void onStart();

    public abstract void update(long progress, long total, boolean done);

    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);
}
