/*
 * Lets page JavaScript call imageToApp and appGoBack. Each logs its name and forwards the call to
 * the CreativeJsCallBack supplied at construction, returning nothing to the page.
 */
package com.dalreno.tule.js;

import android.webkit.JavascriptInterface;

import com.prirara.lib_commom.util.L;

/**
 * @Description H5与Android交互
 */
public class CreativeJsBridge {

    private final static String TAG = "CreativeJsBridge";
    private CreativeJsCallBack jsCallBack;

    public CreativeJsBridge(CreativeJsCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    @JavascriptInterface
    public void imageToApp(String image) {
        L.e(TAG, "imageToApp");
        // Runs on the WebView's JavaScript thread rather than the UI thread, so the callback must
        // switch threads before touching views.
        jsCallBack.imageToApp(image);
    }

    @JavascriptInterface
    public void appGoBack() {
        L.e(TAG, "appGoBack");
        jsCallBack.appGoBack();
    }

}
