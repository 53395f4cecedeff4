package com.dalreno.tule.widget.wheel.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalreno.tule.widget.wheel.WheelView;

/**
 * Background of a WheelView without a skin: its bounds filled with the style's background color.
 * fadeColor (the color the rows fade into at the edges) and divideLineThickness (in px) are kept
 * for the skins.
 */
public class WheelDrawable extends Drawable {

    protected int mFadeColor;
    protected int mDivideLineThickness;
    protected WheelView.WheelViewStyle mStyle;
    protected Paint mBgPaint;

    public WheelDrawable(int fadeColor, int divideLineThickness, WheelView.WheelViewStyle style) {
        mFadeColor = fadeColor;
        mDivideLineThickness = divideLineThickness;
        mStyle = style;
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(style.backgroundColor);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRect(getBounds(), mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
