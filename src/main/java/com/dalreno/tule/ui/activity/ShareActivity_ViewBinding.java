/*
 * Binds ShareActivity's status bar spacer and preview image and routes the three share buttons
 * through debouncing click listeners to its onClick. unbind clears the activity's two view fields,
 * then detaches and drops each button's listener.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.dalreno.tule.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View wxShareTv;

  private View friendShareTv;

  private View wxShareQq;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // statusBarV is a plain View, so the untyped lookup is enough; mImageView must be a
    // ShapedImageView or the typed lookup fails.
    target.statusBarV = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusBarV'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ShapedImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_share_tv, "method 'onClick'");
    wxShareTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_share_tv, "method 'onClick'");
    friendShareTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_share_qq, "method 'onClick'");
    wxShareQq = view;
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
    ShareActivity target = this.target;
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.mImageView = null;

    // Listeners are detached before the view fields are dropped, so the buttons no longer reach
    // the activity.
    wxShareTv.setOnClickListener(null);
    wxShareTv = null;
    friendShareTv.setOnClickListener(null);
    friendShareTv = null;
    wxShareQq.setOnClickListener(null);
    wxShareQq = null;
  }
}
