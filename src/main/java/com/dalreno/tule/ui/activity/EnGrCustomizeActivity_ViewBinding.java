/*
 * Binds an EnGrCustomizeActivity to the views under a root view and gives four of those views a
 * click listener that calls the activity's onClick. The constructor stores every required view in
 * the activity's fields. unbind undoes this one time: it nulls those fields and removes the
 * listeners.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class EnGrCustomizeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private EnGrCustomizeActivity target;

  /**
   * These four View fields keep the clickable views only so that unbind can remove their
   * listeners. Only area_ll is also stored in an activity field.
   */
  private View areaLlView;

  private View returnRlView;

  private View shareIvView;

  private View customizeTvView;

  @UiThread
  public EnGrCustomizeActivity_ViewBinding(EnGrCustomizeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    // The layout must already be inflated, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnGrCustomizeActivity_ViewBinding(final EnGrCustomizeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the field if the id is missing under
    // source or the view has another type. A layout that drops or retypes one of these views
    // therefore breaks here, at bind time.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.webTv = Utils.findRequiredViewAsType(source, R.id.web_tv, "field 'webTv'", TextView.class);
    target.nameLl = Utils.findRequiredViewAsType(source, R.id.name_ll, "field 'nameLl'", LinearLayout.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.cellLl = Utils.findRequiredViewAsType(source, R.id.cell_ll, "field 'cellLl'", LinearLayout.class);
    target.cellEdt = Utils.findRequiredViewAsType(source, R.id.cell_edt, "field 'cellEdt'", EditText.class);
    target.enterpriseLl = Utils.findRequiredViewAsType(source, R.id.enterprise_ll, "field 'enterpriseLl'", LinearLayout.class);
    target.enterpriseEdt = Utils.findRequiredViewAsType(source, R.id.enterprise_edt, "field 'enterpriseEdt'", EditText.class);
    // area_ll is both a field and a click target. It is fetched as a plain View, cast for the
    // field, and the same view is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.area_ll, "field 'areaLl' and method 'onClick'");
    target.areaLl = Utils.castView(view, R.id.area_ll, "field 'areaLl'", LinearLayout.class);
    areaLlView = view;
    // The debouncing listener drops clicks that come too soon after an earlier one. All four
    // listeners pass the clicked view to one onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'addressEdit'", EditText.class);
    target.describeLl = Utils.findRequiredViewAsType(source, R.id.describe_ll, "field 'describeLl'", LinearLayout.class);
    target.describeEdt = Utils.findRequiredViewAsType(source, R.id.describe_edt, "field 'describeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.return_rl, "method 'onClick'");
    returnRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customize_tv, "method 'onClick'");
    customizeTvView = view;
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
    EnGrCustomizeActivity target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.webTv = null;
    target.nameLl = null;
    target.nameEdt = null;
    target.cellLl = null;
    target.cellEdt = null;
    target.enterpriseLl = null;
    target.enterpriseEdt = null;
    target.areaLl = null;
    target.areaTv = null;
    target.addressLl = null;
    target.addressEdit = null;
    target.describeLl = null;
    target.describeEdt = null;

    // The listeners are removed because each one holds the target captured in the constructor.
    areaLlView.setOnClickListener(null);
    areaLlView = null;
    returnRlView.setOnClickListener(null);
    returnRlView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    customizeTvView.setOnClickListener(null);
    customizeTvView = null;
  }
}
