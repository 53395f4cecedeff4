/*
 * Looks up MineSettingActivity's six profile views in the given view tree and writes them into the
 * activity's public fields. It also hooks the six click areas to target.onClick through
 * DebouncingOnClickListener. The click views are kept in fields so that unbind can remove their
 * listeners. unbind may run only once, and after it the activity's bound fields are null.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

/**
 * Connects MineSettingActivity's six profile fields and six click targets to its layout. All
 * clicks go to target.onClick, which tells them apart by id.
 */
public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private MineSettingActivity target;

  private View returnRl;

  private View headLl;

  private View sexLl;

  private View birthLl;

  private View wxLl;

  private View saveTv;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birthTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.wxTv = Utils.findRequiredViewAsType(source, R.id.wx_tv, "field 'wxTv'", TextView.class);
    // view is reused for each click target, and the copy kept in a field is what unbind later
    // clears.
    view = Utils.findRequiredView(source, R.id.return_rl, "method 'onClick'");
    returnRl = view;
    // Each listener passes the clicked view itself, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ll, "method 'onClick'");
    headLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_ll, "method 'onClick'");
    sexLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_ll, "method 'onClick'");
    birthLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_ll, "method 'onClick'");
    wxLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onClick'");
    saveTv = view;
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
    MineSettingActivity target = this.target;
    // Stops a second unbind, since the target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so nothing may use them once unbound.
    target.headIv = null;
    target.nameEdt = null;
    target.sexTv = null;
    target.birthTv = null;
    target.phoneTv = null;
    target.wxTv = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    returnRl.setOnClickListener(null);
    returnRl = null;
    headLl.setOnClickListener(null);
    headLl = null;
    sexLl.setOnClickListener(null);
    sexLl = null;
    birthLl.setOnClickListener(null);
    birthLl = null;
    wxLl.setOnClickListener(null);
    wxLl = null;
    saveTv.setOnClickListener(null);
    saveTv = null;
  }
}
