// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry does not serve.
// The frame every picker shares: a dimmed layer over the activity's content (or the given decor
// view) with, at the bottom, a title bar (cancel, title, confirm) above one wheel per column.
// A tap on the dimmed part or on cancel closes it; confirm reports the choice, then closes it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final LinearLayout wheelsLayout;
    private final FrameLayout rootView;
    private ViewGroup decorView;
    private OnDismissListener onDismissListener;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        rootView = new FrameLayout(options.context);
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setClickable(true);
        // A tap on the dimmed part always closes the picker here, while the library lets
        // setOutSideCancelable(false) turn this off.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout contentView = new LinearLayout(options.context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(options.bgColor);
        contentView.setClickable(true);
        rootView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(options.context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        final Button cancelButton = button(android.R.string.cancel, options.cancelColor);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleView = new TextView(options.context);
        titleView.setText(options.titleText);
        titleView.setTextColor(options.titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        titleView.setGravity(Gravity.CENTER);
        final Button submitButton = button(android.R.string.ok, options.submitColor);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        titleBar.addView(cancelButton);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submitButton);
        contentView.addView(titleBar);

        View divider = new View(options.context);
        divider.setBackgroundColor(options.dividerColor);
        contentView.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        wheelsLayout = new LinearLayout(options.context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        contentView.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Reports the choice to the listener; v is the confirm button.
     */
    protected abstract void returnData(View v);

    /**
     * Unlike the library, which slides the picker in and out with an animation, show and dismiss
     * here add and remove the view at once.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        decorView = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) options.context).getWindow().getDecorView().findViewById(android.R.id.content);
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        decorView.removeView(rootView);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * A wheel in the picker's style; the caller fills it.
     */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has setTextColor and setTextSize only from Android 10 (API 29), so below
        // that textColorCenter and contentTextSize are ignored in this stub, unlike the library's
        // own wheel, which applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(options.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    options.context.getResources().getDisplayMetrics()));
        }
        // three rows, each the text size times the line spacing
        float rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                options.context.getResources().getDisplayMetrics()) * options.lineSpacingMultiplier;
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, (int) (3 * rowHeight), 1));
        return wheel;
    }

    /**
     * Puts values into wheel, keeping the selection inside the new range.
     */
    protected static void setValues(NumberPicker wheel, String[] values, int selected) {
        wheel.setVisibility(values.length == 0 ? View.GONE : View.VISIBLE);
        if (values.length == 0) {
            return;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    private Button button(int text, int color) {
        Button button = new Button(options.context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(color);
        return button;
    }
}
