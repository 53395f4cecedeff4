/*
 * Converts between dp and px using display density. Adding 0.5 before truncation rounds
 * non-negative values to the nearest integer: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28
 * px. The two methods without a Context read Resources.getSystem(); the two with one read that
 * context's metrics.
 */
package com.prirara.lib_commom.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px换算
 */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Pixel width of the display as reported by the context's current metrics, so it follows the
     * current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
