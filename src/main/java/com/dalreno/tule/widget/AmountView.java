package com.dalreno.tule.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Quantity stepper "- amount +" kept between a minimum and a maximum. Every change of the amount
 * (buttons, typing, setNum) is reported through OnNumberChangeListenner.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private int amount = 0;
    private int minNum = 0;
    private int maxNum = Integer.MAX_VALUE;

    private OnNumberChangeListenner mOnNumberChangeListenner;
    public EditText etAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        btnDecrease = createButton(context, "-");
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setSingleLine(true);
        etAmount.setMinEms(2);
        btnIncrease = createButton(context, "+");

        addView(btnDecrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(etAmount, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(btnIncrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
        showAmount();
    }

    private static TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    public void setmOnNumberChangeListenner(OnNumberChangeListenner onNumberChangeListenner) {
        this.mOnNumberChangeListenner = onNumberChangeListenner;
    }

    /**
     * Sets the amount, kept within the bounds.
     */
    public void setNum(int num) {
        changeAmount(num);
    }

    /**
     * Raises the amount to the new minimum when it is lower.
     */
    public void setMinNum(int minNum) {
        this.minNum = minNum;
        changeAmount(amount);
    }

    /**
     * Lowers the amount to the new maximum when it is higher.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        changeAmount(amount);
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            if (amount > minNum) {
                changeAmount(amount - 1);
            }
        } else if (v == btnIncrease) {
            if (amount < maxNum) {
                changeAmount(amount + 1);
            }
        }
        etAmount.clearFocus();
    }

    /**
     * The bounds win over the requested value; when they cross (minimum above maximum) the
     * minimum wins.
     */
    private int clamp(int num) {
        if (num > maxNum) {
            num = maxNum;
        }
        if (num < minNum) {
            num = minNum;
        }
        return num;
    }

    private void changeAmount(int num) {
        int newAmount = clamp(num);
        boolean changed = newAmount != amount;
        amount = newAmount;
        showAmount();
        if (changed && mOnNumberChangeListenner != null) {
            mOnNumberChangeListenner.numChange(amount);
        }
    }

    private void showAmount() {
        String text = String.valueOf(amount);
        if (!text.equals(etAmount.getText().toString())) {
            etAmount.setText(text);
            etAmount.setSelection(text.length());
        }
        btnDecrease.setEnabled(amount > minNum);
        btnIncrease.setEnabled(amount < maxNum);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Typed input: an empty field is left alone while typing; anything else is taken as the new
     * amount (out-of-range values are corrected in the field).
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().isEmpty()) {
            return;
        }
        int typed;
        try {
            typed = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            typed = maxNum;
        }
        changeAmount(typed);
    }

    public interface OnNumberChangeListenner {
        void numChange(int num);
    }
}
