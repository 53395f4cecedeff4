/*
 * Connects MainActivity's fields and click handler to its layout. The constructor looks up each
 * view by id and stores it in the matching field. For the four tab views and the creative_ct view,
 * it also installs a DebouncingOnClickListener that forwards the click to onClick, and keeps the
 * view here. unbind nulls the activity's fields and removes every listener set here, and may run
 * only once.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.prirara.lib_commom.widget.UnScrollViewPager;
import com.dalreno.tule.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener from each clickable view.
   */
  private View tb1Click;
  private View tb2Click;
  private View tb3Click;
  private View tb4Click;
  private View creativeClick;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method because one lookup serves both; a missing id
    // throws.
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onClick'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", TextView.class);
    tb1Click = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onClick, which then
    // applies its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'onClick'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", TextView.class);
    tb2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb3, "field 'tb3' and method 'onClick'");
    target.tb3 = Utils.castView(view, R.id.tb3, "field 'tb3'", TextView.class);
    tb3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb4, "field 'tb4' and method 'onClick'");
    target.tb4 = Utils.castView(view, R.id.tb4, "field 'tb4'", TextView.class);
    tb4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLl'", LinearLayoutCompat.class);
    target.mUnScrollViewPager = Utils.findRequiredViewAsType(source, R.id.mUnScrollViewPager, "field 'mUnScrollViewPager'", UnScrollViewPager.class);
    target.messageMineHintTv = Utils.findRequiredViewAsType(source, R.id.message_mine_hintTv, "field 'messageMineHintTv'", SingleLineZoomTextView.class);
    // creative_ct has no field in the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.creative_ct, "method 'onClick'");
    creativeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb1 = null;
    target.tb2 = null;
    target.tb3 = null;
    target.tb4 = null;
    target.tabLl = null;
    target.mUnScrollViewPager = null;
    target.messageMineHintTv = null;

    // Removes the listeners so the views no longer hold references back to the activity.
    tb1Click.setOnClickListener(null);
    tb1Click = null;
    tb2Click.setOnClickListener(null);
    tb2Click = null;
    tb3Click.setOnClickListener(null);
    tb3Click = null;
    tb4Click.setOnClickListener(null);
    tb4Click = null;
    creativeClick.setOnClickListener(null);
    creativeClick = null;
  }
}
