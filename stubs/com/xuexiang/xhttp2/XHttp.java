// Stand-in for XHttp2 (com.xuexiang.xhttp2), which the registry does not serve.
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.DownloadRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class XHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private XHttp() {
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(resolve(url));
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /**
     * An absolute URL stays as it is; a relative one is resolved against XHttpSDK's base URL.
     */
    private static String resolve(String url) {
        if (url == null || HttpUrl.parse(url) != null || XHttpSDK.getBaseUrl() == null) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(XHttpSDK.getBaseUrl());
        HttpUrl resolved = base == null ? null : base.resolve(url);
        return resolved == null ? url : resolved.toString();
    }
}
