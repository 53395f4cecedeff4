/*
 * Exposes savePicture to page JavaScript. It logs, forwards the image string to the
 * AlbumJsCallBack given at construction, and returns the fixed text "JSBridge" to the page.
 */
package com.dalreno.tule.js;

import android.webkit.JavascriptInterface;

import com.prirara.lib_commom.util.L;

/**
 * @Description H5与Android交互 相册图片
 */
public class AlbumJsBridge {

    private final static String TAG = "AlbumJsBridge";
    private AlbumJsCallBack jsCallBack;

    public AlbumJsBridge(AlbumJsCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    @JavascriptInterface
    public String savePicture(String image) {
        L.e(TAG, "JSBridge");
        jsCallBack.savePicture(image);
        return "JSBridge";
    }

}
