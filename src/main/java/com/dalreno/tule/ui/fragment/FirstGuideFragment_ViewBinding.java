/*
 * Binds FirstGuideFragment's nextTv and bgIv to the views with those ids and routes taps on
 * next_tv to the fragment's OnClick through a DebouncingOnClickListener, which drops rapid repeat
 * clicks. The bound view is kept in a field so unbind can remove its click listener as well as
 * clear the fragment's fields.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalreno.tule.R;

public class FirstGuideFragment_ViewBinding implements Unbinder {
  private FirstGuideFragment target;

  private View view7f0902a4;

  @UiThread
  public FirstGuideFragment_ViewBinding(final FirstGuideFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the nextTv field and the click handler, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'OnClick'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    view7f0902a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextTv = null;
    target.bgIv = null;

    // Removing the listener drops the fragment reference held by the anonymous click handler.
    view7f0902a4.setOnClickListener(null);
    view7f0902a4 = null;
  }
}
