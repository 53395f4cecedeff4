/*
 * Exposes four page-callable methods. Each logs its own name and forwards to the method of the
 * same name on the ModelCenterJsCallBack given at construction. Three of them pass the page's
 * bottleSizeId and bottleTypeId strings through unparsed, and none returns anything to the page.
 */
package com.dalreno.tule.js;

import android.webkit.JavascriptInterface;

import com.prirara.lib_commom.util.L;

/**
 * @Description H5与Android交互
 */
public class ModelCenterJsBridge {

    private final static String TAG = "ModelCenterJsBridge";
    private ModelCenterJsCallBack jsCallBack;

    public ModelCenterJsBridge(ModelCenterJsCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    @JavascriptInterface
    public void modelReturn() {
        L.e(TAG, "modelReturn");
        // Like the other three methods, this runs on the WebView's JavaScript thread, so callback
        // implementations must switch to the UI thread for view work.
        jsCallBack.modelReturn();
    }

    // 完成设计
    @JavascriptInterface
    public void submitCustomization(String bottleSizeId, String bottleTypeId) {
        L.e(TAG, "submitCustomization");
        jsCallBack.submitCustomization(bottleSizeId, bottleTypeId);
    }

    @JavascriptInterface
    public void imageCreate(String bottleSizeId, String bottleTypeId) {
        L.e(TAG, "imageCreate");
        jsCallBack.imageCreate(bottleSizeId, bottleTypeId);
    }

    @JavascriptInterface
    public void imageEdit(String bottleSizeId, String bottleTypeId) {
        L.e(TAG, "imageEdit");
        jsCallBack.imageEdit(bottleSizeId, bottleTypeId);
    }

}
