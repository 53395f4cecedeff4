/*
 * Shows a centered dialog that plays a Lottie animation from the assets data.json. Touching
 * outside does not close it, and dimming is turned off. onDestroy cancels the animation if the
 * view was ever built.
 */
package com.dalreno.tule.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseCenterDialog;

public class AniTuDialog extends BaseCenterDialog {

    private LottieAnimationView animationView;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ani_tu;
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public void initView(View view) {
        animationView = view.findViewById(R.id.animation_view);
        // This must come before setAnimation so the image assets that the animation references are
        // found inside the images folder.
        animationView.setImageAssetsFolder("images/");
        //读取assets下的data.json，图片取自assets/images文件夹
        animationView.setAnimation("data.json");
        animationView.playAnimation();
    }

    @Override
    public void onDestroy() {
        // animationView is only assigned in initView, so it is still null if the view was never
        // created.
        if(animationView != null){
            animationView.cancelAnimation();
        }
        super.onDestroy();
    }

    @Override
    public boolean isDimEnabled() {
        return false;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return false;
    }

    @Override
    public float getDimAmount() {
        return 0.85f;
    }
}
