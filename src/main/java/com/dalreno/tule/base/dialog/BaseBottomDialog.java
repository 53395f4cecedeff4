/*
 * Fixes the layout of the bottom-sheet style of BaseDialog: full width, content height, docked at
 * the bottom with no vertical margin, a half-strength dim, the app's bottom animation style and
 * dismissal on an outside touch.
 */
package com.dalreno.tule.base.dialog;

import android.view.Gravity;
import android.view.ViewGroup;

import com.dalreno.tule.R;

/**
 * 底部的dialog
 */

public abstract class BaseBottomDialog extends BaseDialog {
    /**
     * 宽度占比
     *
     * @return
     */
    @Override
    public Float getWidthRatio() {
        // A width ratio of 1f, against 0.7f in the centered variant.
        return 1f;
    }

    /**
     * 需要遮罩层
     *
     * @return
     */
    @Override
    public boolean isDimEnabled() {
        return true;
    }

    /**
     * 遮罩透明度（0-1）
     *
     * @return
     */
    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * 动画
     *
     * @return
     */
    @Override
    public int getAnimStyle() {
        return R.style.popwin_anim_style_bottom;
    }

    /**
     * 高度
     *
     * @return
     */
    @Override
    public int getHeight() {
        // Wrapping the content lets the panel size itself upward from the bottom edge.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 停靠方向
     *
     * @return
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * marginBottom-屏幕
     *
     * @return
     */
    @Override
    public float getVerticalMargin() {
        return 0f;
    }

    /**
     * 是否可以点击取消
     *
     * @return
     */
    @Override
    public boolean isCancelOnTouchOutside() {
        return true;
    }
}
