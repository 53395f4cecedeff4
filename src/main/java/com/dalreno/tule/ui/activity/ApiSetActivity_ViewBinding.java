/*
 * Connects ApiSetActivity to its layout. The constructor fills the two text views and the two edit
 * fields, then wires four clickable views: the two default buttons, the alternative base button
 * and the confirm view. Each gets its own DebouncingOnClickListener that forwards to
 * target.onClick. Every lookup uses a Utils.findRequired call, so a missing id fails at binding
 * time instead of later. unbind nulls the fields, detaches and drops the four listeners, and
 * throws IllegalStateException if called again.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class ApiSetActivity_ViewBinding implements Unbinder {
  private ApiSetActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View defaultResBtnTv;

  private View defaultUrlZeroBtnTv;

  private View certainTv;

  private View defaultUrlOneBtnTv;

  @UiThread
  public ApiSetActivity_ViewBinding(ApiSetActivity target) {
    // Uses the window's decor view as the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApiSetActivity_ViewBinding(final ApiSetActivity target, View source) {
    this.target = target;

    View view;
    target.defaultResUrlTv = Utils.findRequiredViewAsType(source, R.id.default_res_url_tv, "field 'defaultResUrlTv'", TextView.class);
    target.resGlobalUrlEdt = Utils.findRequiredViewAsType(source, R.id.res_global_url_edt, "field 'resGlobalUrlEdt'", EditText.class);
    target.defaultUrlZeroUrlTv = Utils.findRequiredViewAsType(source, R.id.default_url_zero_url_tv, "field 'defaultUrlZeroUrlTv'", TextView.class);
    target.urlZeroGlobalUrlEdt = Utils.findRequiredViewAsType(source, R.id.url_zero_global_url_edt, "field 'urlZeroGlobalUrlEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.default_res_btn_tv, "method 'onClick'");
    defaultResBtnTv = view;
    // All four listeners forward to the same target.onClick, which tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_url_zero_btn_tv, "method 'onClick'");
    defaultUrlZeroBtnTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certain_tv, "method 'onClick'");
    certainTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_url_one_btn_tv, "method 'onClick'");
    defaultUrlOneBtnTv = view;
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
    ApiSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind finds null and throws instead of touching
    // released views.
    this.target = null;

    target.defaultResUrlTv = null;
    target.resGlobalUrlEdt = null;
    target.defaultUrlZeroUrlTv = null;
    target.urlZeroGlobalUrlEdt = null;

    defaultResBtnTv.setOnClickListener(null);
    defaultResBtnTv = null;
    defaultUrlZeroBtnTv.setOnClickListener(null);
    defaultUrlZeroBtnTv = null;
    certainTv.setOnClickListener(null);
    certainTv = null;
    defaultUrlOneBtnTv.setOnClickListener(null);
    defaultUrlOneBtnTv = null;
  }
}
