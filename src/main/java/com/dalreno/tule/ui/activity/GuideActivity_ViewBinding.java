/*
 * Binds the guide screen's pager and indicator into the activity's fields, and unbind nulls them
 * again. Both views are required, so a layout missing either id fails when binding. unbind may run
 * only once; a second call throws.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.prirara.lib_commom.widget.UnScrollViewPager;
import com.dalreno.tule.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // The lookup also checks the type, so a view under mViewPager that is not an UnScrollViewPager
    // fails here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", UnScrollViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_line, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewPagerIndicator = null;
  }
}
