/*
 * Finds the list, empty-state and header views of a MyWorksActivity layout by id and assigns them
 * to the activity's fields. Clicks on the add and go-create views are sent to onClick(View).
 * unbind reverses this once, nulling the fields and detaching both listeners.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class MyWorksActivity_ViewBinding implements Unbinder {
  private MyWorksActivity target;

  private View addIvView;

  private View goCreateTvView;

  /**
   * Binds against the window decor view, so the activity's layout must already be set.
   */
  @UiThread
  public MyWorksActivity_ViewBinding(MyWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorksActivity_ViewBinding(final MyWorksActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    target.holderLl = Utils.findRequiredViewAsType(source, R.id.holder_ll, "field 'holderLl'", LinearLayout.class);
    target.holderYearTv = Utils.findRequiredViewAsType(source, R.id.holder_year_tv, "field 'holderYearTv'", TextView.class);
    target.holderMonthDayTv = Utils.findRequiredViewAsType(source, R.id.holder_month_day_tv, "field 'holderMonthDayTv'", TextView.class);
    // The add view is both a field and a click source. It is found once, cast to ImageView, and
    // the same instance is kept in addIvView for unbind.
    view = Utils.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onClick'");
    target.addIv = Utils.castView(view, R.id.add_iv, "field 'addIv'", ImageView.class);
    addIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_create_tv, "method 'onClick'");
    goCreateTvView = view;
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
    // After a first unbind, target is null here, so a repeat call throws IllegalStateException.
    MyWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
    target.holderLl = null;
    target.holderYearTv = null;
    target.holderMonthDayTv = null;
    target.addIv = null;

    // The activity fields are cleared first. The listeners, each capturing the activity, are then
    // removed through the views still held by this binding.
    addIvView.setOnClickListener(null);
    addIvView = null;
    goCreateTvView.setOnClickListener(null);
    goCreateTvView = null;
  }
}
