package com.dalreno.tule.widget.wheel.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.dalreno.tule.widget.wheel.WheelView;

/**
 * Holo skin: the background plus two lines in the style's holoBorderColor at line1Space and
 * line2Space (px from the top), i.e. above and below the selected row.
 */
public class HoloDrawable extends WheelDrawable {

    private final int mLine1Space;
    private final int mLine2Space;
    private final Paint mLinePaint;

    public HoloDrawable(int fadeColor, int divideLineThickness, WheelView.WheelViewStyle style, int line1Space, int line2Space) {
        super(fadeColor, divideLineThickness, style);
        mLine1Space = line1Space;
        mLine2Space = line2Space;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(style.holoBorderColor);
        mLinePaint.setStrokeWidth(divideLineThickness);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        canvas.drawLine(bounds.left, bounds.top + mLine1Space, bounds.right, bounds.top + mLine1Space, mLinePaint);
        canvas.drawLine(bounds.left, bounds.top + mLine2Space, bounds.right, bounds.top + mLine2Space, mLinePaint);
    }
}
