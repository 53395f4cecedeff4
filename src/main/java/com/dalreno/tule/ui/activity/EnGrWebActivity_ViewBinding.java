/*
 * Binds an EnGrWebActivity to its window. It stores the required WebView in the activity and
 * routes debounced clicks on return_rl and share_iv to the activity's onClick. unbind clears the
 * field and both listeners, and it may run only once.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.tencent.smtt.sdk.WebView;

public class EnGrWebActivity_ViewBinding implements Unbinder {
  private EnGrWebActivity target;

  private View returnRlView;

  private View shareIvView;

  @UiThread
  public EnGrWebActivity_ViewBinding(EnGrWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnGrWebActivity_ViewBinding(final EnGrWebActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if mWebView is missing or is not the Tencent WebView type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.return_rl, "method 'onClick'");
    returnRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
    shareIvView = view;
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
    EnGrWebActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    returnRlView.setOnClickListener(null);
    returnRlView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
  }
}
