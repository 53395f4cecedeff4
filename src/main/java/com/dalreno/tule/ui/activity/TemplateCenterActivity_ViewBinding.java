/*
 * Connects TemplateCenterActivity's two @BindView fields to views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view. unbind clears the fields
 * and may be called only once.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class TemplateCenterActivity_ViewBinding implements Unbinder {
  private TemplateCenterActivity target;

  @UiThread
  public TemplateCenterActivity_ViewBinding(TemplateCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateCenterActivity_ViewBinding(TemplateCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so both activity
    // fields are non-null after construction.
    target.titleRv = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'titleRv'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateCenterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRv = null;
    target.mViewPager = null;
  }
}
