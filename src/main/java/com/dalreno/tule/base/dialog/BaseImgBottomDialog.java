/*
 * Applies bottom-sheet settings to BaseImgDialog: full width, content height, docked at the
 * bottom, a half-strength dim, the app's bottom animation and dismissal on an outside touch.
 */
package com.dalreno.tule.base.dialog;

import android.view.Gravity;
import android.view.ViewGroup;

import com.dalreno.tule.R;

/**
 * 底部的图片dialog
 */

public abstract class BaseImgBottomDialog extends BaseImgDialog {
    /**
     * 宽度占比
     *
     * @return
     */
    @Override
    public Float getWidthRatio() {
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
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 停靠方向
     *
     * @return
     */
    @Override
    public int getGravity() {
        // Unlike BaseBottomDialog, getVerticalMargin is not overridden here, so the margin comes
        // from BaseImgDialog.
        return Gravity.BOTTOM;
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
