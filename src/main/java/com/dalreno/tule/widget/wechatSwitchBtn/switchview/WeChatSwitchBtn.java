/*
 * Draws an on/off switch whose whole look follows one float, mProgress. At 0 it draws a grey track
 * with the knob at the left, at 1 a green track with the knob at the right, and values in between
 * blend both the color and the knob position. setChecked stores the boolean state and moves
 * mProgress toward its target, either animated over 200 ms or at once. onDraw paints from
 * mProgress alone. The view is made clickable but reacts to clicks only through whatever calls
 * setChecked.
 */
package com.dalreno.tule.widget.wechatSwitchBtn.switchview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * WeChat-style on/off switch: a rounded track, green when on, with a white knob that slides to
 * the right when switched on. The state changes only through setChecked (the screen toggles it in
 * its click handler).
 */
public class WeChatSwitchBtn extends View {

    private static final int COLOR_ON = Color.parseColor("#07C160");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");
    private static final int COLOR_KNOB = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mSwitchState = false;
    /** 0 = knob left (off), 1 = knob right (on). */
    private float mProgress = 0f;
    private ValueAnimator mAnimator;

    public WeChatSwitchBtn(Context context) {
        this(context, null);
    }

    public WeChatSwitchBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatSwitchBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean getSwitchState() {
        return mSwitchState;
    }

    /**
     * Switches on or off; the knob slides when the view is shown, else jumps.
     */
    public void setChecked(boolean checked) {
        // The same state again changes nothing, so a running slide is not restarted.
        if (mSwitchState == checked) {
            return;
        }
        mSwitchState = checked;
        float target = checked ? 1f : 0f;
        // Stops a slide still running, so its updates cannot overwrite mProgress afterwards.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (isAttachedToWindow() && getWidth() > 0) {
            // Starts from the current mProgress rather than from 0 or 1, so reversing mid-slide
            // continues from where the knob is.
            mAnimator = ValueAnimator.ofFloat(mProgress, target);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(animation -> {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            // The view is not attached or not laid out yet, so the final position is set directly.
            mProgress = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50 x 30 dp, for example 150 x 90 px at density 3. resolveSize reconciles
        // it with the parent's spec.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // A zero or negative content area leaves nothing to draw.
        if (right <= left || height <= 0) {
            return;
        }
        // A corner radius of half the height makes both ends of the track full semicircles.
        float radius = height / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(blend(COLOR_OFF, COLOR_ON, mProgress));
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float gap = height * 0.06f;
        float knobRadius = radius - gap;
        float knobStart = left + radius;
        float knobEnd = right - radius;
        // The knob center travels from left + radius to right - radius. For example, with left 0,
        // right 150 and height 90, the radius is 45, the knob radius is 45 - 5.4 = 39.6, and the
        // center runs from 45 to 105, reaching 75 at progress 0.5.
        float cx = knobStart + (knobEnd - knobStart) * mProgress;
        mPaint.setColor(COLOR_KNOB);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }

    /**
     * Mixes the two colors linearly per channel, with each channel truncated: a ratio of 0 gives
     * from, and 1 gives to.
     */
    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
