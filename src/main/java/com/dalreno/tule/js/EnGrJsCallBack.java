/*
 * Receives the type from EnGrJsBridge.closecustomize, unchanged.
 */
package com.dalreno.tule.js;

public interface EnGrJsCallBack {

    // 关闭
    void closecustomize(int type);

}
