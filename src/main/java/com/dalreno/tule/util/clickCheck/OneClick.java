/*
 * Tracks the last accepted time of one named action and reports whether a new call falls within
 * one second of it.
 */
package com.dalreno.tule.util.clickCheck;

import java.util.Calendar;

/**
 * @Name OneClick
 * @Description 控制屏幕点击
 */
public class OneClick {
    private static final int CLICK_DELAY_TIME = 1000;//间隔1秒
    private long lastClickTime = 0;
    private String methodName;

    public OneClick(String name) {
        this.methodName = name;
    }

    /**
     * 多次点击的时间限制
     *
     * @return true:不可点击 false: 可点击
     */
    public boolean check() {
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // lastClickTime starts at 0, so the first call is allowed; a call 600 ms after an allowed
        // one returns true without moving the time, and one at 1001 ms is allowed.
        if (elapsedTime > CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime;
            return false;
        }
        return true;
    }

    public String getMethodName() {
        return methodName;
    }

}
