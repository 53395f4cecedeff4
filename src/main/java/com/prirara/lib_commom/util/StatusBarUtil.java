/*
 * Status bar helpers. One sets a placeholder view's height to the platform's status_bar_height
 * dimension; the other colours the status bar on API 21 and later. Both act directly on the view
 * or activity window passed in.
 */
package com.prirara.lib_commom.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 把占位View的高度设为状态栏高度
     */
    public static void setHeight(Context context, View view) {
        int height = 0;
        // Looks up the framework dimension by name. When it isn't found the id is 0 and the height
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet attached to a parent has no LayoutParams, so new ones with MATCH_PARENT
        // width are created. Otherwise only the height changes and the existing width is kept.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorResId 颜色资源id
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar color only shows when the window draws system bar backgrounds, so
            // that flag is added first. Below Lollipop this method does nothing.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }
}
