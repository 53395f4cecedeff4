package com.dalreno.tule.ui.img.editimage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The editor's bottom pager. Pages change only through setCurrentItem (position = the tool's
 * MODE_* value), without swiping or a scroll animation, and every page is kept alive because the
 * activity calls into each tool fragment directly.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
        setOffscreenPageLimit(8);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(8);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
