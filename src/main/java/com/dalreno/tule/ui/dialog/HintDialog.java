/*
 * Shows a title, an optional message and one or two buttons in a centered dialog, configured
 * through argument keys and constructor settings. readArguments copies the text, color,
 * single-button and gravity arguments into fields, falling back to defaults. initView applies them
 * and wires the buttons. onDismiss resets those fields so a reused instance does not carry old
 * content into its next showing. Width ratio, dim amount, dimming and outside-touch cancelling
 * come only from the constructors and are never reset.
 */
package com.dalreno.tule.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseCenterDialog;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.ruffian.library.RTextView;

public class HintDialog extends BaseCenterDialog {

    private TextView titleTv;
    private TextView hintTv;
    private RTextView leftRtv;
    private RTextView rightRtv;
    private View lineTwo;

    public static final String TITLE = "title";
    public static final String HINT = "hint";
    public static final String LEFT_TEXT = "leftText";
    public static final String RIGHT_TEXT = "rightText";
    /**
     * LEFT_COLOR, RIGHT_COLOR and HINT_COLOR carry color resource IDs, not color values, because
     * initView resolves them with getResources().getColor.
     */
    public static final String LEFT_COLOR = "leftColor";
    public static final String RIGHT_COLOR = "rightColor";
    public static final String SINGLE_RIGHT = "singleRight";
    public static final String SINGLE_LEFT = "singleLeft";
    public static final String HINT_COLOR = "hintColor";
    public static final String HINT_GRAVITY = "hintGravity";
    private String title = "";
    private String hint = "";
    private String leftText = "";
    private String rightText = "";
    private int leftColor = R.color.color_999999;
    private int rightColor = R.color.color_main;
    private boolean singleRight = false;
    private boolean singleLeft = false;
    /**
     * These four settings are changed only by the constructors; readArguments and onDismiss leave
     * them untouched.
     */
    private float dimAmount = 0.85f;
    private boolean dimEnabled = true;
    private boolean enableOutSide = true;
    private float widthRatio = 0.7f;
    private int hintColor = R.color.color_9DA5B1;
    private int hintGravity = Gravity.CENTER;
    @Override
    public int getLayoutId() {
        return R.layout.dialog_hint;
    }

    /**
     * Dimming follows the dimEnabled flag from the constructor.
     */
    @Override
    public boolean isDimEnabled() {
        return dimEnabled;
    }

    @Override
    public float getDimAmount() {
        return dimAmount;
    }

    @Override
    public void readArguments(Bundle bundle) {
        title = bundle.getString(TITLE, "");
        hint = bundle.getString(HINT, "");
        leftText = bundle.getString(LEFT_TEXT, "");
        rightText = bundle.getString(RIGHT_TEXT, "");
        leftColor = bundle.getInt(LEFT_COLOR, R.color.color_999999);
        rightColor = bundle.getInt(RIGHT_COLOR, R.color.color_main);
        singleRight = bundle.getBoolean(SINGLE_RIGHT, false);
        singleLeft = bundle.getBoolean(SINGLE_LEFT, false);
        // Falls back to the field's current value. After a dismissal that is the initial
        // color_9DA5B1, restored by onDismiss.
        hintColor = bundle.getInt(HINT_COLOR, hintColor);
        hintGravity = bundle.getInt(HINT_GRAVITY, hintGravity);
        bundle.clear();
    }

    @Override
    public void initView(View view) {
        titleTv = view.findViewById(R.id.title_tv);
        hintTv = view.findViewById(R.id.hint_tv);
        leftRtv = view.findViewById(R.id.left_rtv);
        rightRtv = view.findViewById(R.id.right_rtv);
        lineTwo = view.findViewById(R.id.lineTwo);
        // singleLeft alone shows only the left button, and singleRight alone shows only the right
        // button. Both false, or both true, shows both buttons.
        if (singleLeft && !singleRight) {
            leftRtv.setVisibility(View.VISIBLE);
            rightRtv.setVisibility(View.GONE);
        } else {
            if (singleRight && !singleLeft) {
                leftRtv.setVisibility(View.GONE);
                rightRtv.setVisibility(View.VISIBLE);
            } else {
                leftRtv.setVisibility(View.VISIBLE);
                rightRtv.setVisibility(View.VISIBLE);
            }
        }
        // The divider appears only when neither flag is set. With both flags true, both buttons
        // show but without the divider.
        lineTwo.setVisibility(!singleRight && !singleLeft ? View.VISIBLE : View.GONE);
        leftRtv.setTextColor(context.getResources().getColor(leftColor));
        rightRtv.setTextColor(context.getResources().getColor(rightColor));
        // An empty title falls back to the hint_txt string.
        titleTv.setText(title.isEmpty() ? getText(R.string.hint_txt) : title);
        hintTv.setGravity(hintGravity);
        hintTv.setTextColor(getResources().getColor(hintColor));
        // An empty hint leaves the message view with whatever visibility the layout gives it.
        if (!hint.isEmpty()) {
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(hint);
        }
        // Empty button texts fall back to the cancel and certain strings.
        leftRtv.setText(leftText.isEmpty() ? getText(R.string.cancel_text) : leftText);
        rightRtv.setText(rightText.isEmpty() ? getString(R.string.certain_text) : rightText);
        leftRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed on every path. onLeftClick runs first, and only when a
                // listener exists and AntiShake.check returns false for this view.
                if (onHintClickListener != null) {
                    if (!AntiShake.check(v.getId())) {
                        onHintClickListener.onLeftClick();
                        dismissThis(isResumed());
                    } else {
                        dismissThis(isResumed());
                    }
                } else {
                    dismissThis(isResumed());
                }
            }
        });
        rightRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same rules as the left button but calls onRightClick.
                if (onHintClickListener != null) {
                    if (!AntiShake.check(v.getId())) {
                        onHintClickListener.onRightClick();
                        dismissThis(isResumed());
                    } else {
                        dismissThis(isResumed());
                    }
                } else {
                    dismissThis(isResumed());
                }
            }
        });
    }

    @Nullable
    @Override
    public Float getWidthRatio() {
        return widthRatio;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return enableOutSide;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restores every argument-driven field to its initial value before the base dismissal
        // runs.
        title = "";
        hint = "";
        leftText = "";
        rightText = "";
        leftColor = R.color.color_999999;
        rightColor = R.color.color_main;
        hintColor = R.color.color_9DA5B1;
        singleLeft = false;
        singleRight = false;
        hintGravity = Gravity.CENTER;
        super.onDismiss(dialog);
    }

    /**
     * Keeps the defaults: width ratio 0.7, dim amount 0.85, dimming on and outside-touch
     * cancelling on.
     */
    public HintDialog() {
    }

    private OnHintClickListener onHintClickListener;

    public void setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
    }

    public interface OnHintClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Changes only the dim amount; the other constructor settings keep their defaults.
     */
    public HintDialog(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public HintDialog(float widthRatio, float dimAmount, boolean enableOutSide, boolean dimEnabled) {
        this.widthRatio = widthRatio;
        this.dimAmount = dimAmount;
        this.enableOutSide = enableOutSide;
        this.dimEnabled = dimEnabled;
    }
}
