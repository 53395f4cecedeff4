/*
 * Shows a centred dialog that plays a frame animation as a loading indicator, and touches outside
 * it do not dismiss it.
 */
package com.dalreno.tule.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseCenterDialog;

public class SimpleLoadingDialog extends BaseCenterDialog {
    private AnimationDrawable animationDrawable;

    @Override
    public boolean isCancelOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_load_ing;
    }

    @Override
    public void initView(View view) {
        ImageView loadingImageView = (ImageView) view.findViewById(R.id.loading_ImageView);
        loadingImageView.setImageResource(R.drawable.loading_anim);
        // The cast holds only while loading_anim is a frame-animation drawable; any other drawable
        // type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
        // Started each time the view is built, so a recreated view restarts the animation.
        animationDrawable.start();
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public float getDimAmount() {
        return super.getDimAmount();
    }

    @Override
    public void dismissThis(boolean isCommitAllowingStateLoss) {
        super.dismissThis(isCommitAllowingStateLoss);

    }
}
