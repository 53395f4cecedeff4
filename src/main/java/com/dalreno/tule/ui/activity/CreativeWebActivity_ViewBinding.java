/*
 * Looks up the mWebView view by id under the activity's window or a given root and assigns it to
 * the activity's field; unbind clears that field again.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.tencent.smtt.sdk.WebView;

public class CreativeWebActivity_ViewBinding implements Unbinder {
  private CreativeWebActivity target;

  @UiThread
  public CreativeWebActivity_ViewBinding(CreativeWebActivity target) {
    // The decor view as root makes the lookup cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreativeWebActivity_ViewBinding(CreativeWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreativeWebActivity target = this.target;
    // A second unbind fails, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
