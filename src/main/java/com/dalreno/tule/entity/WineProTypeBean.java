/*
 * Pairs a type id with a name as a BaseSelectBean subclass. Both getters return an empty string
 * for null, and the no-argument constructor leaves both fields unset.
 */
package com.dalreno.tule.entity;

import com.prirara.lib_commom.entity.BaseSelectBean;

/**
 * 类型编辑
 */
public class WineProTypeBean extends BaseSelectBean {

    private String id;
    private String name;

    public WineProTypeBean() {
    }

    public WineProTypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
