/*
 * Binds PhoneLoginFragment's views and click handlers: the constructor looks up each required view
 * in source, assigns the target's fields, and routes clicks on seven views to target.onClick
 * through DebouncingOnClickListener. A view that has both a field and a handler is found once with
 * findRequiredView and then cast. Views that only have a click handler are kept in private fields
 * so that unbind can detach their listeners. unbind may run once; a second call throws.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {

  /**
   * Becomes null in unbind and then serves as the already-unbound marker.
   */
  private PhoneLoginFragment target;

  @UiThread
  public PhoneLoginFragment_ViewBinding(PhoneLoginFragment target, View source) {
    this.target = target;

    // The description string is used in the exception thrown when the view is missing or has the
    // wrong type.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);

    View view;
    view = Utils.findRequiredView(source, R.id.phone_clear_rl, "field 'phoneClearRl' and method 'onClick'");
    target.phoneClearRl = Utils.castView(view, R.id.phone_clear_rl, "field 'phoneClearRl'", RelativeLayout.class);
    phoneClearView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick, which
    // applies its own AntiShake check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_clear_rl, "field 'codeClearRl' and method 'onClick'");
    target.codeClearRl = Utils.castView(view, R.id.code_clear_rl, "field 'codeClearRl'", RelativeLayout.class);
    codeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a field only; its selected state is toggled by the agreement_ll click, not by
    // tapping it.
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);

    // From here on the views get a click handler but no target field; each is kept only so unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.agreement_ll, "method 'onClick'");
    agreementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onClick'");
    agreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No field is assigned for send_sms_tv here, because the fragment looks it up itself in
    // initView for its static reference.
    view = Utils.findRequiredView(source, R.id.send_sms_tv, "method 'onClick'");
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_jump_iv, "method 'onClick'");
    wxJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginFragment target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.phoneClearRl = null;
    target.codeClearRl = null;
    target.loginTv = null;
    target.selectIv = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment.
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    codeClearView.setOnClickListener(null);
    codeClearView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    agreementLlView.setOnClickListener(null);
    agreementLlView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    wxJumpView.setOnClickListener(null);
    wxJumpView = null;
  }

  private View phoneClearView;
  private View codeClearView;
  private View loginView;
  private View agreementLlView;
  private View agreementTvView;
  private View sendSmsView;
  private View wxJumpView;
}
