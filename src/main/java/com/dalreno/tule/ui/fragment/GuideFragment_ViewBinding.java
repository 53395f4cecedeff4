/*
 * Wires GuideFragment's views: the constructor finds next_tv and bg_iv in the given root view,
 * stores them in the fragment's fields and sends next_tv clicks through a debouncing listener to
 * OnClick. unbind undoes all of this.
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

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View nextTvView;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'OnClick'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    // Keeps its own reference to next_tv so unbind can still detach the click listener after the
    // fragment's field is nulled.
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // unbind works only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextTv = null;
    target.bgIv = null;

    nextTvView.setOnClickListener(null);
    nextTvView = null;
  }
}
