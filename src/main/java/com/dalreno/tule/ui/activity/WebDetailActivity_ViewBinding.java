/*
 * Binds WebDetailActivity's WebView, title and join button, and wires the button's taps to onClick
 * through a debouncing listener. The one-argument constructor searches the window's decor view.
 * unbind clears all three fields, detaches the listener and throws if the bindings are already
 * cleared.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.tencent.smtt.sdk.WebView;

public class WebDetailActivity_ViewBinding implements Unbinder {
  private WebDetailActivity target;

  private View joinTvView;

  @UiThread
  public WebDetailActivity_ViewBinding(WebDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDetailActivity_ViewBinding(final WebDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // join_tv is looked up once and serves both as the joinTv field and as the click source, so
    // the error message names both.
    view = Utils.findRequiredView(source, R.id.join_tv, "field 'joinTv' and method 'onClick'");
    // castView throws if the view is not a TextView, so joinTv is correctly typed after
    // construction.
    target.joinTv = Utils.castView(view, R.id.join_tv, "field 'joinTv'", TextView.class);
    // Kept only so that unbind can detach the click listener later.
    joinTvView = view;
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
    WebDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.titleTv = null;
    target.joinTv = null;

    // Detaching the listener stops the view from keeping a reference to the activity after unbind.
    joinTvView.setOnClickListener(null);
    joinTvView = null;
  }
}
