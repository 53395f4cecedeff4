/*
 * Connects AddressActivity to its layout. The constructor looks up mRecyclerView and the add_tv
 * view with Utils.findRequiredView, which requires them to exist. It routes add_tv clicks to
 * target.onClick through a DebouncingOnClickListener. unbind clears the field and the listener and
 * may run only once; a second call throws IllegalStateException.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View addTv;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "method 'onClick'");
    addTv = view;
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
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    addTv.setOnClickListener(null);
    addTv = null;
  }
}
