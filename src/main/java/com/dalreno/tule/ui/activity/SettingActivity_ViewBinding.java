/*
 * Binds SettingActivity's views with ButterKnife. It looks up the three labels into the activity's
 * fields and attaches a debouncing click listener to each of the seven rows and buttons, all of
 * them forwarding to the one onClick. Each clickable view is kept in a field so unbind can detach
 * its listener; unbind then clears those fields and the activity's label fields.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View addressLl;

  private View assignmentLl;

  private View clearLl;

  private View telLl;

  private View aboutLl;

  private View updateLl;

  private View logoutBtn;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    target.apkNameTv = Utils.findRequiredViewAsType(source, R.id.apk_name_tv, "field 'apkNameTv'", TextView.class);
    target.newVersionTv = Utils.findRequiredViewAsType(source, R.id.new_version_tv, "field 'newVersionTv'", TextView.class);
    // The seven click ids bound here must match the @OnClick list on SettingActivity.onClick,
    // which switches on the same ids.
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onClick'");
    addressLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assignment_ll, "method 'onClick'");
    assignmentLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_ll, "method 'onClick'");
    clearLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_ll, "method 'onClick'");
    telLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_ll, "method 'onClick'");
    aboutLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_ll, "method 'onClick'");
    updateLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onClick'");
    logoutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheTv = null;
    target.apkNameTv = null;
    target.newVersionTv = null;

    // Detaching each listener drops the path from the view back to the activity through the
    // anonymous class before the field is cleared.
    addressLl.setOnClickListener(null);
    addressLl = null;
    assignmentLl.setOnClickListener(null);
    assignmentLl = null;
    clearLl.setOnClickListener(null);
    clearLl = null;
    telLl.setOnClickListener(null);
    telLl = null;
    aboutLl.setOnClickListener(null);
    aboutLl = null;
    updateLl.setOnClickListener(null);
    updateLl = null;
    logoutBtn.setOnClickListener(null);
    logoutBtn = null;
  }
}
