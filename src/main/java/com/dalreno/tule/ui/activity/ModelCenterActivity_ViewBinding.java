package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds ModelCenterActivity's web view and return layout to their views and routes taps on the
 * return layout through a debouncing listener to target.onClick. unbind clears both fields and
 * detaches the listener, and throws if called a second time.
 */
public class ModelCenterActivity_ViewBinding implements Unbinder {
  private ModelCenterActivity target;

  private View returnRlClickView;

  @UiThread
  public ModelCenterActivity_ViewBinding(ModelCenterActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelCenterActivity_ViewBinding(final ModelCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.return_rl, "field 'returnRl' and method 'onClick'");
    target.returnRl = Utils.castView(view, R.id.return_rl, "field 'returnRl'", RelativeLayout.class);
    // Kept so unbind can detach the listener after the fields are cleared.
    returnRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.returnRl = null;

    returnRlClickView.setOnClickListener(null);
    returnRlClickView = null;
  }
}
