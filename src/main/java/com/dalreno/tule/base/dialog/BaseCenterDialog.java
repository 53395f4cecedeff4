/*
 * Fixes the layout of the centered style of BaseDialog: 70% width ratio, content height, centered
 * with no vertical margin, a half-strength dim, the platform's standard dialog animation and
 * dismissal on an outside touch.
 */
package com.dalreno.tule.base.dialog;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * 居中的dialog
 */

public abstract class BaseCenterDialog extends BaseDialog {
    /**
     * 宽度占比
     *
     * @return
     */
    @Override
    public Float getWidthRatio() {
        // For example, if the ratio is applied to a 1080-pixel-wide reference, 0.7f gives 756
        // pixels.
        return 0.7f;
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
        // Uses the platform dialog animation, not the app's bottom slide style.
        return android.R.style.Animation_Dialog;
    }

    /**
     * 高度
     *
     * @return
     */
    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 停靠方向
     *
     * @return
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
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
