package com.dalreno.tule.js;

import android.webkit.JavascriptInterface;

import com.prirara.lib_commom.util.L;

/**
 * @Description H5与Android交互
 */
public class CustomCenterJsBridge {

    private final static String TAG = "CustomCenterJsBridge";
    private CustomCenterJsCallBack jsCallBack;

    public CustomCenterJsBridge(CustomCenterJsCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    // 完成设计
    @JavascriptInterface
    public void submitCustomization(String bottleSizeId, String workId) {
        // Runs on the WebView's JavaScript thread. bottleSizeId and workId reach the callback exactly
        // as the page sent them.
        L.e(TAG, "submitCustomization");
        jsCallBack.submitCustomization(bottleSizeId, workId);
    }

}
