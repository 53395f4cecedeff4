/*
 * Contract for any object that can hand out a WheelBean; DialogHelper fills lists of these.
 */
package com.dalreno.tule.entity.base;

public interface BaseWheelIm {

    WheelBean getWheelBean();

}
