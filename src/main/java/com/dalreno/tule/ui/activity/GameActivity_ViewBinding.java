/*
 * Butter Knife binding for GameActivity. The constructors look up the recycler and pager views by
 * id under a source view and assign them to the activity's fields, and fail if either view is
 * missing or has the wrong type. unbind nulls the fields once.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.dalreno.tule.widget.ControlViewPager;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(GameActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ControlViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mViewPager = null;
  }
}
