/*
 * Wires the activity's bound fields and click handling to views in its layout. The constructor
 * finds each view by id and stores it into the activity field. It gives four views a debouncing
 * listener that forwards to the activity's onClick, and keeps each clickable view so its listener
 * can be removed later. unbind then nulls the fields and removes the listeners, and it may run
 * only once.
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

public class WxBindPhoneActivity_ViewBinding implements Unbinder {
  private WxBindPhoneActivity target;

  private View phoneClearRlView;

  private View codeClearRlView;

  private View bindTvView;

  private View sendSmsTvView;

  @UiThread
  public WxBindPhoneActivity_ViewBinding(WxBindPhoneActivity target) {
    // With no source view given, lookups run against the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxBindPhoneActivity_ViewBinding(final WxBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is labelled with the field or method it serves, so a missing or mistyped view
    // produces an error naming that member.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_clear_rl, "field 'phoneClearRl' and method 'onClick'");
    target.phoneClearRl = Utils.castView(view, R.id.phone_clear_rl, "field 'phoneClearRl'", RelativeLayout.class);
    // Kept so unbind can detach this listener even after the activity field has been nulled.
    phoneClearRlView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before onClick runs its own
    // AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_clear_rl, "field 'codeClearRl' and method 'onClick'");
    target.codeClearRl = Utils.castView(view, R.id.code_clear_rl, "field 'codeClearRl'", RelativeLayout.class);
    codeClearRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_tv, "field 'bindTv' and method 'onClick'");
    target.bindTv = Utils.castView(view, R.id.bind_tv, "field 'bindTv'", TextView.class);
    bindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the listener is attached here; the activity assigns its static send-code field itself
    // in initData.
    view = Utils.findRequiredView(source, R.id.send_sms_tv, "method 'onClick'");
    sendSmsTvView = view;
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
    WxBindPhoneActivity target = this.target;
    // A second call throws because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.phoneClearRl = null;
    target.codeClearRl = null;
    target.bindTv = null;

    // Removing the listeners releases the references that each anonymous listener holds to the
    // activity.
    phoneClearRlView.setOnClickListener(null);
    phoneClearRlView = null;
    codeClearRlView.setOnClickListener(null);
    codeClearRlView = null;
    bindTvView.setOnClickListener(null);
    bindTvView = null;
    sendSmsTvView.setOnClickListener(null);
    sendSmsTvView = null;
  }
}
