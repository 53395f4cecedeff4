/*
 * Gives page JavaScript two calls. getToken returns AppHelper's token directly, and telephone
 * hands the number to the TestJSCallBack given at construction, then returns the fixed text
 * "AndroidNative".
 */
package com.dalreno.tule.js;

import android.webkit.JavascriptInterface;

import com.prirara.lib_commom.util.L;
import com.dalreno.tule.helper.AppHelper;

/**
 * @Description H5与Android交互
 */
public class TestJsBridge {

    private final static String TAG = "TestJsBridge";
    private TestJSCallBack jsCallBack;

    public TestJsBridge(TestJSCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    @JavascriptInterface
    public String getToken() {
        L.e(TAG, "getToken");
        return AppHelper.getToken();
    }

    @JavascriptInterface
    public String telephone(String num) {
        L.e(TAG, "telephone");
        // Runs on the WebView's JavaScript thread; the callback gets num exactly as the page sent
        // it.
        jsCallBack.telephone(num);
        return "AndroidNative";
    }

}
