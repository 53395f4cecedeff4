/*
 * Spinner entry holding a name fixed at construction; everything else comes from BaseSelectBean.
 */
package com.dalreno.tule.entity;

import com.prirara.lib_commom.entity.BaseSelectBean;

/**
 * An entry of the spinner popup.
 */
public class SpinnerBean extends BaseSelectBean {
    private String name;

    public SpinnerBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
