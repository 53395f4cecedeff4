/*
 * Connects SaveResultActivity's views to its fields and sends taps on four buttons to its single
 * onClick handler, following ButterKnife's Unbinder contract. The constructor looks up each view
 * by id in the given root, which is the window's decor view by default. It keeps the four
 * clickable views so that unbind can detach their listeners later. unbind clears the activity's
 * view fields and those listeners, and it may run only once.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.dalreno.tule.R;

public class SaveResultActivity_ViewBinding implements Unbinder {
  private SaveResultActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it; the other three View fields work
   * the same way.
   */
  private View backHomeTv;

  private View goTimeTv;

  private View customizationTv;

  private View getTv;

  @UiThread
  public SaveResultActivity_ViewBinding(SaveResultActivity target) {
    // The search root defaults to the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveResultActivity_ViewBinding(final SaveResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.successDescTv = Utils.findRequiredViewAsType(source, R.id.success_desc_tv, "field 'successDescTv'", TextView.class);
    target.discountCt = Utils.findRequiredViewAsType(source, R.id.discount_ct, "field 'discountCt'", ConstraintLayout.class);
    target.discountNumTv = Utils.findRequiredViewAsType(source, R.id.discount_num_tv, "field 'discountNumTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", SingleLineZoomTextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", SingleLineZoomTextView.class);
    view = Utils.findRequiredView(source, R.id.back_home_tv, "method 'onClick'");
    backHomeTv = view;
    // All four clickable views share target.onClick, which tells them apart by v.getId(); the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_time_tv, "method 'onClick'");
    goTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customization_tv, "method 'onClick'");
    customizationTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_tv, "method 'onClick'");
    getTv = view;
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
    SaveResultActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successDescTv = null;
    target.discountCt = null;
    target.discountNumTv = null;
    target.titleTv = null;
    target.dateTv = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that point back to the activity.
    backHomeTv.setOnClickListener(null);
    backHomeTv = null;
    goTimeTv.setOnClickListener(null);
    goTimeTv = null;
    customizationTv.setOnClickListener(null);
    customizationTv = null;
    getTv.setOnClickListener(null);
    getTv = null;
  }
}
