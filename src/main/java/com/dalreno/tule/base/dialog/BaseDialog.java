/*
 * Base for the app's dialog fragments: a subclass supplies the layout and initView, and may
 * override the getters that shape the window. onCreateView passes the arguments, or an empty
 * Bundle, to readArguments and initData, then inflates the layout and calls initView. onStart then
 * turns the getter values into window attributes. showThis and dismissThis check hasShow alongside
 * isAdded so a queued add is not repeated, and onDismiss clears the flag for every way of closing
 * and notifies the listener. A nested loading dialog is kept on the child fragment manager, with
 * its own hasLoading flag.
 */
package com.dalreno.tule.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalreno.tule.dialog.SimpleLoadingDialog;

/**
 * dialog的基类
 */

public abstract class BaseDialog extends DialogFragment {

    /**
     * Set in onAttach from getContext, so it holds the host's context while the fragment is
     * attached.
     */
    public Context context;

    /**
     * 关闭监听
     */
    private DismissListanner dismissListanner;

    /**
     * showThis之后、关闭之前为true（包括添加还在排队的时候）
     */
    private boolean hasShow = false;

    /**
     * loading dialog
     */
    private SimpleLoadingDialog simpleLoadingDialog;

    /**
     * 是否开始loading
     */
    private boolean hasLoading = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title area. Theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read before the view is built, because initView uses what
        // readArguments and initData took from them.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        readArguments(bundle);
        initData(bundle);
        // attachToRoot is false because the fragment attaches the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // There is no window to style when the fragment shows no dialog.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent background and zero decor padding let the layout's own background and
        // edges define the visible dialog.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // A null ratio leaves the width to the content.
        Float widthRatio = getWidthRatio();
        // For example, a ratio of 0.8 on a screen 1080 px wide gives (int) 864.0 = 864 px.
        params.width = widthRatio == null ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (getResources().getDisplayMetrics().widthPixels * widthRatio);
        params.height = getHeight();
        params.gravity = getGravity();
        // verticalMargin is a fraction of the screen height that moves the window away from its
        // gravity edge; for example, 0.1 with BOTTOM gravity lifts it by a tenth.
        params.verticalMargin = getVerticalMargin();
        params.windowAnimations = getAnimStyle();
        if (isDimEnabled()) {
            // dimAmount only applies together with FLAG_DIM_BEHIND. Without the flag the
            // background stays undimmed.
            params.dimAmount = getDimAmount();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Attribute changes take effect only once they are written back with setAttributes.
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(isCancelOnTouchOutside());
    }

    /**
     * 布局
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     *
     * @param view
     */
    public abstract void initView(View view);

    /**
     * 读取参数，在initView之前
     *
     * @param bundle getArguments()，没有时为空Bundle
     */
    public void readArguments(Bundle bundle) {

    }

    /**
     * 初始化数据，在initView之前
     *
     * @param bundle getArguments()，没有时为空Bundle
     */
    public void initData(Bundle bundle) {

    }

    /**
     * 宽度占比，null为包裹内容
     *
     * @return
     */
    @Nullable
    public Float getWidthRatio() {
        return null;
    }

    /**
     * 高度
     *
     * @return
     */
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 停靠方向
     *
     * @return
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * marginBottom-屏幕
     *
     * @return
     */
    public float getVerticalMargin() {
        return 0f;
    }

    /**
     * 需要遮罩层
     *
     * @return
     */
    public boolean isDimEnabled() {
        return true;
    }

    /**
     * 遮罩透明度（0-1）
     *
     * @return
     */
    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * 动画
     *
     * @return
     */
    public int getAnimStyle() {
        return android.R.style.Animation_Dialog;
    }

    /**
     * 是否可以点击取消
     *
     * @return
     */
    public boolean isCancelOnTouchOutside() {
        return true;
    }

    /**
     * 显示
     *
     * @param manager
     * @param tag
     */
    public void showThis(FragmentManager manager, String tag) {
        // A dialog that is showing, or whose add is still queued, is not added again.
        if (isAdded() || hasShow) {
            return;
        }
        hasShow = true;
        // The add is committed, not executed, so values a subclass stores right after
        // super.showThis are in place before initView runs.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * 关闭
     *
     * @param isCommitAllowingStateLoss
     */
    public void dismissThis(boolean isCommitAllowingStateLoss) {
        // Never shown: nothing to remove.
        if (!isAdded() && !hasShow) {
            return;
        }
        // Cleared before dismissing, so showThis can add the dialog again as soon as this call
        // returns.
        hasShow = false;
        // After onSaveInstanceState a plain dismiss would throw, so the state-loss variant is used
        // then even when it was not asked for.
        if (isCommitAllowingStateLoss || isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The back key, an outside touch and dismissThis all end here, so hasShow is reset for
        // each of them.
        hasShow = false;
        if (dismissListanner != null) {
            // Called on every dismissal, whatever caused it. The listener must tell the causes
            // apart itself, as BaseCenterActivity does with its hasLoading flag.
            dismissListanner.onDialogMiss();
        }
    }

    public void setDismissListanner(DismissListanner dismissListanner) {
        // Holds one listener at a time; a later call replaces it.
        this.dismissListanner = dismissListanner;
    }

    /**
     * 显示loading
     */
    public void showLoading(boolean cancelable, float dimAmount, boolean outsideCancelable, boolean showText, String message) {
        // Only one nested loading dialog is shown at a time.
        if (hasLoading) {
            return;
        }
        hasLoading = true;
        simpleLoadingDialog = new SimpleLoadingDialog();
        simpleLoadingDialog.setCancelable(cancelable);
        // The child fragment manager ties the loading dialog to this dialog's own lifetime.
        simpleLoadingDialog.showThis(getChildFragmentManager(), SimpleLoadingDialog.class.getSimpleName());
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        hasLoading = false;
        if (simpleLoadingDialog != null) {
            simpleLoadingDialog.dismissThis(true);
            simpleLoadingDialog = null;
        }
    }

    /**
     * 关闭监听
     */
    public interface DismissListanner {
        /**
         * Called from onDismiss, after hasShow has been cleared.
         */
        void onDialogMiss();
    }
}
