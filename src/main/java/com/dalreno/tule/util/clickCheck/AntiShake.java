/*
 * Debounces repeated actions by keeping one OneClick timer per key, returning true while that key
 * was last accepted less than a second ago.
 */
package com.dalreno.tule.util.clickCheck;

/**
 * @Name: AntiShake
 * @Description: 防抖动工具类
 */
public class AntiShake {

    public static boolean check(Object o) {
        String methodName;
        if (null == o) {
            // With no key given, index 2 of the stack trace names the method that called check, so
            // each calling method gets its own timer.
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = o.toString();
        }
        for (OneClick oneClick : queue.getArrayList()) {
            if (oneClick.getMethodName().equals(methodName)) {
                return oneClick.check();
            }
        }
        OneClick oneClick = new OneClick(methodName);
        queue.offer(oneClick);
        return oneClick.check();
    }

    private static LimitQueue<OneClick> queue = new LimitQueue<>(20);

}
