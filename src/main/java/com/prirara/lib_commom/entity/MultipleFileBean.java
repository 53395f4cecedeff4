/*
 * Neutral path-and-flag form that LoacalFielBean and NetFielBean both convert to through
 * MultipleFileIm; NetFielBean's conversion always gives isLocal false.
 */
package com.prirara.lib_commom.entity;

public class MultipleFileBean {
    private String path;
    private boolean isLocal;

    public MultipleFileBean() {
    }

    public String getPath() {
        return path;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setPath(String path) {
        this.path = path;
    }



    public MultipleFileBean(String path, boolean isLocal) {
        this.path = path;
        this.isLocal = isLocal;
    }

    /**
     * Renders both fields. For example, path "a.jpg" with isLocal true gives
     * MultipleFileBean{path='a.jpg', isLocal=true}, and a null path prints as null.
     */
    @Override
    public String toString() {
        return "MultipleFileBean{" +
                "path='" + path + '\'' +
                ", isLocal=" + isLocal +
                '}';
    }
}
