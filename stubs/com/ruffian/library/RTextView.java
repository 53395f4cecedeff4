// Stand-in for RTextView (com.ruffian.library, RWidgetHelper), which the registry does not serve.
// The layouts use it as a text view; it shows its text as a TextView does.
package com.ruffian.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RTextView extends AppCompatTextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
