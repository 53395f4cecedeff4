/*
 * Custom loading indicator that draws two coloured circles swapping places in a loop, with their
 * overlap painted in a third colour. start() builds an infinite ValueAnimator. Its updates write
 * fraction and invalidate, and each repeat flips swapped. onDraw reads both values to place, scale
 * and colour the circles. stop() removes the animator and hides the view; detaching only cancels
 * it.
 */
package com.prirara.lib_commom.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 加载动画:两个小球来回交换位置,重叠部分用第三种颜色
 */
public class DYLoadingView extends View {

    private static final int COLOR_LEFT = Color.parseColor("#FF4081");
    private static final int COLOR_RIGHT = Color.parseColor("#00E5FF");
    private static final int COLOR_MIX = Color.parseColor("#000000");
    /**
     * Length of one crossing in ms; each repeat is one more crossing.
     */
    private static final long DURATION = 350;

    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set by start() and cleared by stop(). The isRunning check in start() keeps a second call
     * from adding another animator while one runs.
     */
    private ValueAnimator animator;

    /**
     * 0..1 交换进度
     */
    private float fraction;

    /**
     * 每次交换后两个球的角色互换
     */
    private boolean swapped;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftPaint.setColor(COLOR_LEFT);
        rightPaint.setColor(COLOR_RIGHT);
        mixPaint.setColor(COLOR_MIX);
    }

    /**
     * 开始动画
     */
    public void start() {
        setVisibility(VISIBLE);
        // The view is made visible even when the animation is already running. After
        // onDetachedFromWindow cancels the animator, isRunning is false, so the next start()
        // builds a new one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // At fraction 1 each ball sits at the other's starting point. Flipping the paints
                // keeps the colours continuous: the left-coloured ball ends at rightX and, after
                // the flip, is drawn as the back ball starting at rightX.
                swapped = !swapped;
            }
        });
        animator.start();
    }

    /**
     * 停止动画并隐藏
     */
    public void stop() {
        if (animator != null) {
            // Listeners are removed before cancel so nothing from this animator touches the view
            // afterwards. fraction is reset so a later draw starts from the rest position.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops the animator from driving invalidate on a detached view. The
            // reference and its listeners are kept.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The radius fits two balls side by side: at most half the height or a quarter of the
        // width, times 0.8. Example: 200x60 px gives min(30, 50) x 0.8 = 24, with centres at 76
        // and 124, 48 apart.
        float radius = Math.min(h / 2f, w / 4f) * 0.8f;
        float cy = h / 2f;
        float leftX = w / 2f - radius;
        float rightX = w / 2f + radius;
        float distance = rightX - leftX;
        // 一个球从左到右,一个从右到左;前一半放大,后一半缩小
        float scale = fraction < 0.5f ? 1f + fraction * 0.4f : 1.4f - fraction * 0.4f;
        float movingRight = leftX + distance * fraction;
        float movingLeft = rightX - distance * fraction;
        Paint front = swapped ? rightPaint : leftPaint;
        Paint back = swapped ? leftPaint : rightPaint;
        // The back ball is drawn first so the front ball paints over it.
        canvas.drawCircle(movingLeft, cy, radius * (2f - scale), back);
        canvas.drawCircle(movingRight, cy, radius * scale, front);
        // Centres closer than twice the base radius count as overlapping. mixPaint redraws the
        // front ball clipped to the back ball's circle, so only the shared lens changes colour.
        if (Math.abs(movingRight - movingLeft) < radius * 2f) {
            // 重叠部分
            canvas.save();
            // A new Path is built on every overlapping frame. save and restore limit the clip to
            // this one draw.
            android.graphics.Path path = new android.graphics.Path();
            path.addCircle(movingLeft, cy, radius * (2f - scale), android.graphics.Path.Direction.CW);
            canvas.clipPath(path);
            canvas.drawCircle(movingRight, cy, radius * scale, mixPaint);
            canvas.restore();
        }
    }
}
