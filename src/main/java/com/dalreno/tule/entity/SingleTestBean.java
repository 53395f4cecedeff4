/*
 * Sample wheel entry that shows only its name; the id is stored, but no getter returns it.
 */
package com.dalreno.tule.entity;

import com.dalreno.tule.entity.base.BaseWheelIm;
import com.dalreno.tule.entity.base.WheelBean;

/**
 * Sample wheel entry (id and name) for MultipleBottomDialog.
 */
public class SingleTestBean implements BaseWheelIm {
    private String id;
    private String name;

    public SingleTestBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public WheelBean getWheelBean() {
        // Builds a new WheelBean on each call.
        return new WheelBean(name);
    }
}
