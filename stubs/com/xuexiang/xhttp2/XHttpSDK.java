// Stand-in for XHttp2 (com.xuexiang.xhttp2), which the registry does not serve.
// Keeps the application context and the base URL that relative download URLs resolve against.
package com.xuexiang.xhttp2;

import android.app.Application;
import android.content.Context;

public final class XHttpSDK {

    private static Context context;
    private static String baseUrl;

    private XHttpSDK() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    static Context getContext() {
        return context;
    }

    static String getBaseUrl() {
        return baseUrl;
    }
}
