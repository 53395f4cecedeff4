/*
 * The constructor looks up the RecyclerView under the source view and stores it in the fragment.
 * unbind clears that field and the kept fragment, so neither outlives the view.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

/**
 * Binds mRecyclerView from source. The lookup throws if the view is missing or of the wrong type.
 */
public class TemplateFragment_ViewBinding implements Unbinder {
  private TemplateFragment target;

  @UiThread
  public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is the only state. Once it is null, the binding counts as cleared, and any further
    // unbind throws.
    this.target = null;

    target.mRecyclerView = null;
  }
}
