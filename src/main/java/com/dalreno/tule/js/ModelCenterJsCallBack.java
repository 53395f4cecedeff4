package com.dalreno.tule.js;

/**
 * Implemented by the page host. There is one call per bridge method, and each arrives off the main
 * thread.
 */
public interface ModelCenterJsCallBack {

    void modelReturn();

    void submitCustomization(String state, String remarks);

    void imageCreate(String image, String id);

    void imageEdit(String image, String id);

}
