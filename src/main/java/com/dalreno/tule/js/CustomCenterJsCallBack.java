package com.dalreno.tule.js;

/**
 * Receives the finished-design result from the page, with bottleSizeId and workId unparsed.
 */
public interface CustomCenterJsCallBack {

    // 完成设计
    void submitCustomization(String bottleSizeId, String workId);

}
