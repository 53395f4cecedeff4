/*
 * Single-method interface that lets local and network file beans be read the same way, as a
 * MultipleFileBean.
 */
package com.prirara.lib_commom.entity;

public interface MultipleFileIm {
    public MultipleFileBean getMultipleFileBean();
}
