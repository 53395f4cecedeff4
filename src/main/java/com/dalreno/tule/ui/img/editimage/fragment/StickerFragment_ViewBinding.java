/*
 * Binds StickerFragment's flipper and typeListView fields and routes clicks on return_tv to its
 * onClick through a debouncing listener. unbind detaches the listener and nulls the fields. A
 * second unbind throws, because the target is cleared on the first call.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class StickerFragment_ViewBinding implements Unbinder {
  private StickerFragment target;

  private View returnTvView;

  @UiThread
  public StickerFragment_ViewBinding(final StickerFragment target, View source) {
    this.target = target;

    View view;
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    target.typeListView = Utils.findRequiredViewAsType(source, R.id.typeListView, "field 'typeListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onClick'");
    returnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerFragment target = this.target;
    // The target is nulled first, so this check turns any repeat unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipper = null;
    target.typeListView = null;

    returnTvView.setOnClickListener(null);
    returnTvView = null;
  }
}
