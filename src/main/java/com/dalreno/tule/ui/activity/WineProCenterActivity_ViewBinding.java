/*
 * Connects WineProCenterActivity to its layout in ButterKnife's style. The constructor looks up
 * four required views, stores them in the activity's public fields, and routes clicks on two more
 * views to the activity's onClick through debouncing listeners. unbind undoes all of this and may
 * be called only once, since it clears target.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.tmall.ultraviewpager.UltraViewPager;
import com.wzh.viewpager.indicator.UIndicator;

public class WineProCenterActivity_ViewBinding implements Unbinder {
  private WineProCenterActivity target;

  private View view7f090142;

  private View view7f0900df;

  @UiThread
  public WineProCenterActivity_ViewBinding(WineProCenterActivity target) {
    // Without an explicit root view, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineProCenterActivity_ViewBinding(final WineProCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has the wrong class, naming the field
    // in the message.
    target.titleRv = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'titleRv'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.topViewPager = Utils.findRequiredViewAsType(source, R.id.top_viewPager, "field 'topViewPager'", UltraViewPager.class);
    target.uIndicator = Utils.findRequiredViewAsType(source, R.id.uIndicator, "field 'uIndicator'", UIndicator.class);
    view7f090142 = Utils.findRequiredView(source, R.id.en_gro_ll, "method 'onClick'");
    // DebouncingOnClickListener sits in front of the activity's own AntiShake check.
    view7f090142.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view7f0900df = Utils.findRequiredView(source, R.id.contact_left_tv, "method 'onClick'");
    view7f0900df.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WineProCenterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRv = null;
    target.mViewPager = null;
    target.topViewPager = null;
    target.uIndicator = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
  }
}
