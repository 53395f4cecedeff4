/*
 * Binds MineStickerFragment's flipper field to its layout and forwards enter_tv clicks to
 * target.onClick through a debouncing listener; unbind clears the field, removes the listener and
 * drops the fragment reference.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class MineStickerFragment_ViewBinding implements Unbinder {
  private MineStickerFragment target;

  private View viewEnter;

  @UiThread
  public MineStickerFragment_ViewBinding(final MineStickerFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view cannot be cast to ViewFlipper.
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.enter_tv, "method 'onClick'");
    viewEnter = view;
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
    MineStickerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipper = null;

    // Removing the listener releases the captured fragment from the enter view.
    viewEnter.setOnClickListener(null);
    viewEnter = null;
  }
}
