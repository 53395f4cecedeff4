package com.dalreno.tule.js;

/**
 * Receives the finished-design result from the page, with state and remarks unparsed.
 */
public interface CustomCenterJsCallBack {

    // 完成设计
    void submitCustomization(String state, String remarks);

}
