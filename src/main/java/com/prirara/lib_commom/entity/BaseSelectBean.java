/*
 * Base class giving list items a selected flag, which is false until setSelect is called.
 */
package com.prirara.lib_commom.entity;

/**
 * 可选中的bean的基类
 */
public class BaseSelectBean {

    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
