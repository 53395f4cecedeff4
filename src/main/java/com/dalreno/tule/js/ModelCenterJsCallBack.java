/*
 * Host-side receiver for ModelCenterJsBridge; each method matches the bridge method of the same
 * name, with arguments unchanged.
 */
package com.dalreno.tule.js;

public interface ModelCenterJsCallBack {

    void modelReturn();

    void submitCustomization(String bottleSizeId, String bottleTypeId);

    void imageCreate(String bottleSizeId, String bottleTypeId);

    void imageEdit(String bottleSizeId, String bottleTypeId);

}
