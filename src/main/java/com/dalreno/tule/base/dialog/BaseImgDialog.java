package com.dalreno.tule.base.dialog;

/**
 * 图片dialog的基类，与BaseDialog同一套窗口参数
 */

public abstract class BaseImgDialog extends BaseDialog {
    /**
     * marginBottom-屏幕
     *
     * @return
     */
    @Override
    public float getVerticalMargin() {
        // Image dialogs sit flush against the edge they are docked to.
        return 0f;
    }
}
