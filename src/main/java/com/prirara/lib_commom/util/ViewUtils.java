/*
 * Layout helpers for one view at a time. Margins are given in dp and converted with
 * DensityUtil.dp2px; the width is measured when the view hasn't been laid out; and a px height is
 * written into the existing LayoutParams.
 */
package com.prirara.lib_commom.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View尺寸/边距工具
 */
public class ViewUtils {

    /**
     * 设置外边距(dp)
     */
    public static void setMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only MarginLayoutParams carry margins. Any other params, or none at all, leave the view
        // unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(DensityUtil.dp2px(left), DensityUtil.dp2px(top)
                    , DensityUtil.dp2px(right), DensityUtil.dp2px(bottom));
            view.setLayoutParams(params);
            view.requestLayout();
        }
    }

    /**
     * View的宽度,还没布局时先测量
     */
    public static int getVWidth(View view) {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        // An UNSPECIFIED spec lets the view report its content width with no parent limit. A
        // match_parent or weighted view can therefore measure differently from its laid-out width.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /**
     * 设置高度(px)
     */
    public static void setVHeight(int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // Without LayoutParams nothing is set, whereas StatusBarUtil.setHeight creates new
            // ones.
            return;
        }
        params.height = height;
        view.setLayoutParams(params);
    }
}
