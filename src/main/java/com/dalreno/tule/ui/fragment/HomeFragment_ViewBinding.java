/*
 * Finds the four views HomeFragment needs in the given root view by id and assigns them to its
 * public fields. Each id must be present with the expected type, or the lookup fails. unbind sets
 * those fields back to null.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.lib_commom.widget.DYLoadingView;
import com.dalreno.tule.R;
import com.scwang.smartrefresh.header.MaterialHeader;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.mHeader, "field 'mHeader'", MaterialHeader.class);
    target.progressRl = Utils.findRequiredViewAsType(source, R.id.progress_rl, "field 'progressRl'", RelativeLayout.class);
    target.dyLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'dyLoadingView'", DYLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws because target is cleared on the first call, so each binding is
    // unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHeader = null;
    target.progressRl = null;
    target.dyLoadingView = null;
  }
}
