/*
 * Wires MyCustomizeActivity to its layout. The constructor finds each required view by id under
 * source and stores it in the activity's public fields. It gives the six tab TextViews click
 * listeners that forward to the activity's onClick. It keeps its own references to those six views
 * so unbind can detach their listeners after clearing the activity's fields; unbind may run only
 * once.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class MyCustomizeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MyCustomizeActivity target;

  /**
   * These are kept apart from the activity's fields, which unbind nulls first, so the listeners
   * can still be removed afterwards.
   */
  private View allTvClickView;
  private View orderWaitingTvClickView;
  private View payWaitingTvClickView;
  private View deliverWaitingTvClickView;
  private View receiptWaitingTvClickView;
  private View orderFinishedTvClickView;

  @UiThread
  public MyCustomizeActivity_ViewBinding(MyCustomizeActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomizeActivity_ViewBinding(final MyCustomizeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type. A layout change therefore fails at binding time
    // rather than later.
    target.tabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLl'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", HorizontalScrollView.class);
    // The description names both the field and the onClick method because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onClick'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    allTvClickView = view;
    // DebouncingOnClickListener filters repeated clicks arriving in quick succession before
    // doClick runs; onClick then applies its own AntiShake check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_waiting_tv, "field 'orderWaitingTv' and method 'onClick'");
    target.orderWaitingTv = Utils.castView(view, R.id.order_waiting_tv, "field 'orderWaitingTv'", TextView.class);
    orderWaitingTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_waiting_tv, "field 'payWaitingTv' and method 'onClick'");
    target.payWaitingTv = Utils.castView(view, R.id.pay_waiting_tv, "field 'payWaitingTv'", TextView.class);
    payWaitingTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliver_waiting_tv, "field 'deliverWaitingTv' and method 'onClick'");
    target.deliverWaitingTv = Utils.castView(view, R.id.deliver_waiting_tv, "field 'deliverWaitingTv'", TextView.class);
    deliverWaitingTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_waiting_tv, "field 'receiptWaitingTv' and method 'onClick'");
    target.receiptWaitingTv = Utils.castView(view, R.id.receipt_waiting_tv, "field 'receiptWaitingTv'", TextView.class);
    receiptWaitingTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_finished_tv, "field 'orderFinishedTv' and method 'onClick'");
    target.orderFinishedTv = Utils.castView(view, R.id.order_finished_tv, "field 'orderFinishedTv'", TextView.class);
    orderFinishedTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The ViewPager is bound last and needs no listener here; the activity adds its own page
    // listener in initData.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomizeActivity target = this.target;
    // A second call finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity with no references to the views after unbind.
    target.tabLl = null;
    target.mScrollView = null;
    target.allTv = null;
    target.orderWaitingTv = null;
    target.payWaitingTv = null;
    target.deliverWaitingTv = null;
    target.receiptWaitingTv = null;
    target.orderFinishedTv = null;
    target.mViewPager = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from its
    // view.
    allTvClickView.setOnClickListener(null);
    allTvClickView = null;
    orderWaitingTvClickView.setOnClickListener(null);
    orderWaitingTvClickView = null;
    payWaitingTvClickView.setOnClickListener(null);
    payWaitingTvClickView = null;
    deliverWaitingTvClickView.setOnClickListener(null);
    deliverWaitingTvClickView = null;
    receiptWaitingTvClickView.setOnClickListener(null);
    receiptWaitingTvClickView = null;
    orderFinishedTvClickView.setOnClickListener(null);
    orderFinishedTvClickView = null;
  }
}
