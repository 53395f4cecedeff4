/*
 * Looks up the edit-address screen's views by id inside a root view and stores them into the
 * activity's fields. Clicks on six of those views go to the activity's single onClick handler,
 * through debouncing listeners that suppress rapid repeat taps. Every lookup is required and
 * throws when an id is absent, so the layout must be in place before construction. unbind reverses
 * the work: it clears the activity's fields and detaches the listeners, and it may run only once.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.dalreno.tule.widget.wechatSwitchBtn.switchview.WeChatSwitchBtn;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private EditAddressActivity target;

  /**
   * Each view that got a click listener is kept here so unbind can remove the listener, including
   * the area row and save button, which have no matching activity field.
   */
  private View viewDeleteConsigneeRl;

  private View viewDeleteNumberRl;

  private View viewAreaLl;

  private View viewSaveBtn;

  private View viewDeleteBtn;

  private View viewSwitchBtn;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.delete_consignee_rl, "field 'deleteConsigneeRl' and method 'onClick'");
    target.deleteConsigneeRl = Utils.castView(view, R.id.delete_consignee_rl, "field 'deleteConsigneeRl'", RelativeLayout.class);
    viewDeleteConsigneeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_number_rl, "field 'deleteNumberRl' and method 'onClick'");
    target.deleteNumberRl = Utils.castView(view, R.id.delete_number_rl, "field 'deleteNumberRl'", RelativeLayout.class);
    viewDeleteNumberRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.consigneeEdt = Utils.findRequiredViewAsType(source, R.id.consignee_edt, "field 'consigneeEdt'", EditText.class);
    target.numberEdt = Utils.findRequiredViewAsType(source, R.id.number_edt, "field 'numberEdt'", EditText.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'addressEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onClick'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", WeChatSwitchBtn.class);
    viewSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The area row and save button are looked up only to attach click listeners; the activity
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.area_ll, "method 'onClick'");
    viewAreaLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    viewSaveBtn = view;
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
    EditAddressActivity target = this.target;
    // Clearing target before anything else means a repeated unbind fails here instead of calling
    // methods on the view fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteConsigneeRl = null;
    target.deleteNumberRl = null;
    target.consigneeEdt = null;
    target.numberEdt = null;
    target.areaTv = null;
    target.addressEdt = null;
    target.switchBtn = null;
    target.deleteBtn = null;

    // Removing each listener releases the anonymous listener, which holds the activity, before the
    // view reference is dropped.
    viewDeleteConsigneeRl.setOnClickListener(null);
    viewDeleteConsigneeRl = null;
    viewDeleteNumberRl.setOnClickListener(null);
    viewDeleteNumberRl = null;
    viewSwitchBtn.setOnClickListener(null);
    viewSwitchBtn = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewAreaLl.setOnClickListener(null);
    viewAreaLl = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
