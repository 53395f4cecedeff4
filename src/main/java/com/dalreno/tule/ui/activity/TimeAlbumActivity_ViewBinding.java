/*
 * Binds TimeAlbumActivity's status bar spacer and WebView, and routes taps on the back button to
 * its onClick through a debouncing listener. unbind nulls the fields, removes the listener and
 * throws if it is called again.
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

public class TimeAlbumActivity_ViewBinding implements Unbinder {
  private TimeAlbumActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View returnRlView;

  @UiThread
  public TimeAlbumActivity_ViewBinding(TimeAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeAlbumActivity_ViewBinding(final TimeAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so every bound field is non-null after
    // construction.
    target.statusBarV = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusBarV'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.return_rl, "method 'onClick'");
    returnRlView = view;
    // The debouncing listener forwards to onClick, which filters taps again with AntiShake.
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
    TimeAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.mWebView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    returnRlView.setOnClickListener(null);
    returnRlView = null;
  }
}
