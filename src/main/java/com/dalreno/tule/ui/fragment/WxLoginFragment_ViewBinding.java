/*
 * Connects WxLoginFragment to its layout. The constructor fills the fragment's three view fields
 * and sets a click listener on four views, each forwarding to the fragment's single onClick, which
 * tells them apart by view id. unbind reverses this by clearing the fields and listeners.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalreno.tule.R;

public class WxLoginFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the null check there makes a second unbind throw instead of clearing
   * twice.
   */
  private WxLoginFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewNextLl;

  private View viewAgreementLl;

  private View viewAgreementTv;

  private View viewPhoneJumpIv;

  @UiThread
  public WxLoginFragment_ViewBinding(final WxLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", SimpleDraweeView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next_ll, "method 'onClick'");
    viewNextLl = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onClick'");
    viewAgreementTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_ll, "method 'onClick'");
    viewAgreementLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_jump_iv, "method 'onClick'");
    viewPhoneJumpIv = view;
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
    WxLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIv = null;
    target.nextTv = null;
    target.selectIv = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    viewNextLl.setOnClickListener(null);
    viewNextLl = null;
    viewAgreementLl.setOnClickListener(null);
    viewAgreementLl = null;
    viewAgreementTv.setOnClickListener(null);
    viewAgreementTv = null;
    viewPhoneJumpIv.setOnClickListener(null);
    viewPhoneJumpIv = null;
  }
}
