/*
 * Single-line TextView that shrinks its text in 1 px steps until it fits the width inside the
 * compound padding. The size never goes above the one set in XML or through setTextSize. refitText
 * runs when the width, text or text size changes. It measures with a copy of the text paint, so
 * the real paint changes only when the final size is applied.
 */
package com.prirara.lib_commom.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行显示,文字过长时缩小字号以完整显示
 */
public class SingleLineZoomTextView extends AppCompatTextView {

    /**
     * 布局/代码设置的字号,缩放以它为上限
     */
    private float maxTextSize;

    private final Paint measurePaint = new Paint();

    public SingleLineZoomTextView(Context context) {
        this(context, null);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // Takes the size resolved from the attributes as the initial ceiling.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The requested size, converted to px, becomes the new ceiling before it is applied, so a
        // later refit can grow back up to it.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        super.setTextSize(unit, size);
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width matters for a single line, so height-only changes are ignored.
        if (w != oldw) {
            refitText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(getWidth());
    }

    private void refitText(int viewWidth) {
        // Returns before touching the paint when there is no width yet, as happens before layout.
        if (viewWidth <= 0 || maxTextSize <= 0) {
            return;
        }
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        String text = String.valueOf(getText());
        measurePaint.set(getPaint());
        float size = maxTextSize;
        measurePaint.setTextSize(size);
        // A linear search from the ceiling downward stops at the first size whose measured text
        // fits. A fractional ceiling keeps its fraction, for example 40.5, 39.5, 38.5. 1 px is the
        // floor even when the text still overflows.
        while (size > 1 && measurePaint.measureText(text) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // Calls super directly so maxTextSize isn't replaced by the shrunk size. The call is
            // skipped when the size is unchanged.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
