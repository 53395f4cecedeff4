/*
 * Implemented by CreativeJsBridge's host to receive its two page calls.
 */
package com.dalreno.tule.js;

public interface CreativeJsCallBack {

    void imageToApp(String image);

    void appGoBack();

}
