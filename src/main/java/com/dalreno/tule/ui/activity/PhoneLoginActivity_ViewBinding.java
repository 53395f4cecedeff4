/*
 * Binds views of the phone login layout to fields of a PhoneLoginActivity and routes clicks on six
 * views to that activity's single onClick method, then undoes both in unbind. The constructor
 * looks each view up by id under the source view and casts it where the field needs a specific
 * type. It keeps every clickable view in its own field so unbind can detach the listener later. It
 * must run on the UI thread once the layout is in place, and unbind may be called only once.
 */
package com.dalreno.tule.ui.activity;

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

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where a null value means the bindings are
   * already gone.
   */
  private PhoneLoginActivity target;

  private View phoneClearView;
  private View codeClearView;
  private View loginView;
  private View agreementLlView;
  private View agreementTvView;
  private View sendSmsView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the activity's
    // content view must already be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that quotes the field text when the
    // id is missing or the view has another type, so a layout mismatch fails here instead of
    // leaving a null field.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_clear_rl, "field 'phoneClearRl' and method 'onClick'");
    target.phoneClearRl = Utils.castView(view, R.id.phone_clear_rl, "field 'phoneClearRl'", RelativeLayout.class);
    phoneClearView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted after the
    // previous click has run. All six listeners call the same target.onClick, which must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_clear_rl, "field 'codeClearRl' and method 'onClick'");
    target.codeClearRl = Utils.castView(view, R.id.code_clear_rl, "field 'codeClearRl'", RelativeLayout.class);
    codeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    // These three views get a listener but no activity field, so only this class holds them for
    // unbind.
    view = Utils.findRequiredView(source, R.id.agreement_ll, "method 'onClick'");
    agreementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onClick'");
    agreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_sms_tv, "method 'onClick'");
    sendSmsView = view;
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
    PhoneLoginActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.phoneClearRl = null;
    target.codeClearRl = null;
    target.loginTv = null;
    target.selectIv = null;

    // Each anonymous listener captured the final target, so removing the listeners stops these
    // views from holding the activity after unbinding.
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
  }
}
