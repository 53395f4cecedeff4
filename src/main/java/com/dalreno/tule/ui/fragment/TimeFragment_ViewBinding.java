/*
 * Binds TimeFragment's status bar view, recycler view and add button from the source view. It
 * routes add-button taps to target.onClick through a debouncing listener, and unbind clears all of
 * these.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class TimeFragment_ViewBinding implements Unbinder {
  private TimeFragment target;

  /**
   * Keeps the add_iv view so unbind can remove its click listener.
   */
  private View view7f090050;

  @UiThread
  public TimeFragment_ViewBinding(final TimeFragment target, View source) {
    this.target = target;

    View view;
    target.statusBarV = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusBarV'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_iv, "method 'onClick'");
    view7f090050 = view;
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
    TimeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.mRecyclerView = null;

    view7f090050.setOnClickListener(null);
    view7f090050 = null;
  }
}
