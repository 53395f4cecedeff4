/*
 * Mutable path plus local flag; the flag stays false unless set by the two-argument constructor or
 * directly.
 */
package com.prirara.lib_commom.entity;

public class FielBean {
    public String path;
    public boolean isLocal=false;

    public FielBean() {

    }

    public FielBean(String path, boolean isLocal) {
        this.path = path;
        this.isLocal = isLocal;
    }



}
