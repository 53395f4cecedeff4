// Stand-in for ViewPagerIndicator (com.lwj.widget.viewpagerindicator), which the registry does not serve.
// A row of dots for the ViewPager beside it in the same parent (found when the indicator is
// attached to the window): one dot per page, the current page's dot filled. The dots are the
// UIndicator stand-in's.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.wzh.viewpager.indicator.UIndicator;

public class ViewPagerIndicator extends UIndicator {

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ViewPager) {
                    attachToViewPager((ViewPager) parent.getChildAt(i));
                    break;
                }
            }
        }
    }
}
