package com.dalreno.tule.entity.base;

/**
 * What a wheel row shows of a BaseWheelIm.
 */
public class WheelBean {
    private String name;

    public WheelBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
