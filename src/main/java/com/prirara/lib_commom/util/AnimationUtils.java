/*
 * Static helpers for Android view animations. The alpha fade also switches the view's visibility,
 * and the rotation turns about the view's centre; both start on the given view right away. The two
 * vertical translate animations only get a duration and are returned unstarted for the caller to
 * apply. No state is kept between calls.
 */
package com.prirara.lib_commom.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 常用的View动画
 */
public class AnimationUtils {

    /**
     * Chooses the direction of showAndHiddenAnimation. A null state leaves both alpha ends at 0,
     * and visibility is left unchanged.
     */
    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /**
     * 渐显(VISIBLE)或渐隐(结束后GONE)
     */
    public static void showAndHiddenAnimation(final View view, AnimationState state, long duration) {
        // A show fades alpha from 0 to 1, and the view is made VISIBLE first so the fade can be
        // seen. A hide fades from 1 to 0 and sets GONE only in onAnimationEnd.
        float start = 0f;
        float end = 0f;
        if (state == AnimationState.STATE_SHOW) {
            end = 1f;
            view.setVisibility(View.VISIBLE);
        } else if (state == AnimationState.STATE_HIDDEN) {
            start = 1f;
        }
        AlphaAnimation animation = new AlphaAnimation(start, end);
        animation.setDuration(duration);
        // fillAfter holds the final alpha until clearAnimation runs in onAnimationEnd.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing drops the held alpha. For a hide this happens just before GONE; for a
                // show the view goes back to its own alpha property.
                view.clearAnimation();
                if (state == AnimationState.STATE_HIDDEN) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 从底部移到原位置
     */
    public static Animation moveToViewLocation(long duration) {
        // Y runs from 1.0 to 0 of the view's own height, so the view starts one full height below
        // its place and slides up. X stays at 0.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * 从原位置移到底部
     */
    public static Animation moveToViewBottom(long duration) {
        // Y runs from 0 to 1.0 of the view's own height. No fillAfter is set, so the view snaps
        // back when the animation ends unless the caller sets it or hides the view.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * 绕中心旋转
     *
     * @param startOffset 延迟开始(ms)
     * @param infinite    是否一直转
     * @param fromDegrees 起始角度
     */
    public static void startRotate(View view, long duration, int startOffset, boolean infinite, int fromDegrees) {
        // Sweeps a full 360 degrees starting at fromDegrees, for example 90 to 450. The pivot is
        // 0.5/0.5 of the view's own size, which is its centre.
        RotateAnimation animation = new RotateAnimation(fromDegrees, fromDegrees + 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        // Linear interpolation keeps the speed constant, so repeated turns join without easing at
        // each lap.
        animation.setInterpolator(new LinearInterpolator());
        if (infinite) {
            // Without infinite the default repeat count applies, so the view turns exactly once.
            animation.setRepeatCount(Animation.INFINITE);
        }
        view.startAnimation(animation);
    }
}
