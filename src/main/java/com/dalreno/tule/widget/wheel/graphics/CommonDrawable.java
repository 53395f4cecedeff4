/*
 * Paints the Common wheel skin after WheelDrawable's own drawing. It draws a white band over the
 * middle row, from mLine1Space to mLine2Space px below the top, and gradients running from
 * fadeColor at the outer edges to clear at the band. Two grey divide lines mark the band edges.
 */
package com.dalreno.tule.widget.wheel.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.dalreno.tule.widget.wheel.WheelView;

/**
 * Common skin: the background, the selected row (between line1Space and line2Space, px from the
 * top) as a white band with divide lines, and shadows fading into fadeColor above and below it.
 */
public class CommonDrawable extends WheelDrawable {

    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_DIVIDER = 0xFFB5B5B5;

    /**
     * Offsets in px from the top of the bounds to the upper and lower edges of the middle row.
     */
    private final int mLine1Space;
    private final int mLine2Space;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommonDrawable(int fadeColor, int divideLineThickness, WheelView.WheelViewStyle style, int line1Space, int line2Space) {
        super(fadeColor, divideLineThickness, style);
        mLine1Space = line1Space;
        mLine2Space = line2Space;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        int top1 = bounds.top + mLine1Space;
        int top2 = bounds.top + mLine2Space;

        // Clears any shader left from the previous draw, so the band takes the plain white color.
        mPaint.setShader(null);
        mPaint.setColor(COLOR_SELECTED);
        canvas.drawRect(bounds.left, top1, bounds.right, top2, mPaint);

        // Keeps the same RGB with zero alpha, so the gradient fades only in opacity. For example,
        // 0xFFF0F0F0 becomes 0x00F0F0F0.
        int transparent = mFadeColor & 0x00FFFFFF;
        // Above the band the gradient is opaque at the top edge and clear where it meets the band.
        // The gradient below the band runs the other way.
        mPaint.setShader(new LinearGradient(0, bounds.top, 0, top1, mFadeColor, transparent, Shader.TileMode.CLAMP));
        canvas.drawRect(bounds.left, bounds.top, bounds.right, top1, mPaint);
        mPaint.setShader(new LinearGradient(0, top2, 0, bounds.bottom, transparent, mFadeColor, Shader.TileMode.CLAMP));
        canvas.drawRect(bounds.left, top2, bounds.right, bounds.bottom, mPaint);

        // Without clearing the shader, the lines would be painted with the last gradient instead
        // of the divider color.
        mPaint.setShader(null);
        mPaint.setColor(COLOR_DIVIDER);
        mPaint.setStrokeWidth(mDivideLineThickness);
        canvas.drawLine(bounds.left, top1, bounds.right, top1, mPaint);
        canvas.drawLine(bounds.left, top2, bounds.right, top2, mPaint);
    }
}
