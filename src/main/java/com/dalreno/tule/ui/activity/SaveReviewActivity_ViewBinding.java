/*
 * Connects SaveReviewActivity's image and status-bar placeholder fields to its layout and sends
 * taps on the share icon and the preview row to the activity's onClick. Lookups search the given
 * root, which is the decor view by default, and fail if a required id is missing. The two
 * clickable views are kept here so that unbind can remove their listeners. unbind works once and
 * throws on any later call.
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

public class SaveReviewActivity_ViewBinding implements Unbinder {
  private SaveReviewActivity target;

  private View shareIv;

  private View reviewLl;

  @UiThread
  public SaveReviewActivity_ViewBinding(SaveReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveReviewActivity_ViewBinding(final SaveReviewActivity target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ShapedImageView.class);
    // statusBarV is looked up as a plain View, so no type check applies to it.
    target.statusBarV = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusBarV'");
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
    shareIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_ll, "method 'onClick'");
    reviewLl = view;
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
    SaveReviewActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.statusBarV = null;

    shareIv.setOnClickListener(null);
    shareIv = null;
    reviewLl.setOnClickListener(null);
    reviewLl = null;
  }
}
