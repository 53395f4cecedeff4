/*
 * Exposes closecustomize to page JavaScript. It logs the call and passes the page's int type
 * straight to the EnGrJsCallBack given at construction.
 */
package com.dalreno.tule.js;

import android.webkit.JavascriptInterface;

import com.prirara.lib_commom.util.L;

/**
 * @Description H5与Android交互
 */
public class EnGrJsBridge {

    private final static String TAG = "EnGrJsBridge";
    private EnGrJsCallBack jsCallBack;

    public EnGrJsBridge(EnGrJsCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    // 关闭
    @JavascriptInterface
    public void closecustomize(int type) {
        L.e(TAG, "closecustomize");
        jsCallBack.closecustomize(type);
    }

}
