/*
 * Builds a horizontal list row in code. It holds a 20 dp square ImageView, hidden at first, with a
 * 5 dp right margin, followed by a single-line black 16 sp TextView, all centered in a full-width
 * row 45 dp high. setImage shows or hides the image, and setText fills in the text.
 */
package com.dalreno.tule.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view of the wheel: an optional image before a text, centered, 45dp high.
 */
public class WheelItem extends LinearLayout {

    private static final int HEIGHT_DP = 45;
    private static final int IMAGE_SIZE_DP = 20;

    private ImageView mImage;
    private TextView mText;

    public WheelItem(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Uses AbsListView.LayoutParams, the kind a ListView row carries. At density 2 the row is
        // 90 px high.
        setLayoutParams(new android.widget.AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (HEIGHT_DP * density)));

        mImage = new ImageView(context);
        // Hidden by default, so a row without an image centers only its text.
        mImage.setVisibility(View.GONE);
        LayoutParams imageParams = new LayoutParams((int) (IMAGE_SIZE_DP * density), (int) (IMAGE_SIZE_DP * density));
        imageParams.rightMargin = (int) (5 * density);
        addView(mImage, imageParams);

        mText = new TextView(context);
        mText.setTextColor(Color.BLACK);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mText.setSingleLine(true);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    /**
     * Shows the image resource; 0 hides the image.
     */
    public void setImage(int resId) {
        // A resource id of 0 hides the image instead of loading it.
        if (resId == 0) {
            mImage.setVisibility(View.GONE);
        } else {
            mImage.setVisibility(View.VISIBLE);
            mImage.setImageResource(resId);
        }
    }
}
