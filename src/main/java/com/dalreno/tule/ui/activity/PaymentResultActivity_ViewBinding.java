/*
 * Binds PaymentResultActivity's three display views and its finish_tv button, whose clicks are
 * debounced and forwarded to target.onClick. unbind reverses this once: it nulls the fields and
 * detaches the listener, so the button no longer holds the activity.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  private PaymentResultActivity target;

  private View finishTvView;

  @UiThread
  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    target.resultIv = Utils.findRequiredViewAsType(source, R.id.result_iv, "field 'resultIv'", ImageView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
    target.resultContentTv = Utils.findRequiredViewAsType(source, R.id.result_content_tv, "field 'resultContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onClick'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    finishTvView = view;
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
    PaymentResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultIv = null;
    target.resultTv = null;
    target.resultContentTv = null;
    target.finishTv = null;

    finishTvView.setOnClickListener(null);
    finishTvView = null;
  }
}
