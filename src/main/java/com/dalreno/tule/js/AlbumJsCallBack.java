/*
 * Receives the image string from AlbumJsBridge.savePicture, unchanged.
 */
package com.dalreno.tule.js;

public interface AlbumJsCallBack {

    void savePicture(String image);

}
