/*
 * Binds CustomizedFragment's RecyclerView and MaterialHeader fields to the views with those ids
 * inside the given source view, and clears them again on unbind. findRequiredViewAsType throws
 * when a view is missing or has the wrong type, so binding fails at once instead of leaving a null
 * field.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.scwang.smartrefresh.header.MaterialHeader;

public class CustomizedFragment_ViewBinding implements Unbinder {
  private CustomizedFragment target;

  @UiThread
  public CustomizedFragment_ViewBinding(CustomizedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.mHeader, "field 'mHeader'", MaterialHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHeader = null;
  }
}
