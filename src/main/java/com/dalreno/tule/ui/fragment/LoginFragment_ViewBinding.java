/*
 * Connects LoginFragment's fields and its OnClick handler to the views of the inflated layout, and
 * undoes that again. The constructor looks up each required view by id, casts it and assigns it to
 * the fragment field. For the five clickable views it also sets a DebouncingOnClickListener that
 * forwards to the fragment's OnClick and keeps the view here. unbind may run only once: it nulls
 * the fragment fields and removes the listeners from the kept views.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalreno.tule.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; null once unbind has run, which is how a second unbind is
   * caught.
   */
  private LoginFragment target;

  /**
   * The clickable views are kept only so that unbind can clear their listeners.
   */
  private View changeTvView;
  private View sexTvView;
  private View birthTvView;
  private View nextTvView;
  private View sendSmsTvView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment fragment, View source) {
    this.target = fragment;

    View view;
    // The description names the field and the method for the error raised when the view is missing
    // or of the wrong type.
    view = Utils.findRequiredView(source, R.id.change_tv, "field 'changeTv' and method 'OnClick'");
    fragment.changeTv = Utils.castView(view, R.id.change_tv, "field 'changeTv'", TextView.class);
    changeTvView = view;
    // All clickable views lead to the same OnClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    fragment.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", SimpleDraweeView.class);
    fragment.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex_tv, "field 'sexTv' and method 'OnClick'");
    fragment.sexTv = Utils.castView(view, R.id.sex_tv, "field 'sexTv'", TextView.class);
    sexTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_tv, "field 'birthTv' and method 'OnClick'");
    fragment.birthTv = Utils.castView(view, R.id.birth_tv, "field 'birthTv'", TextView.class);
    birthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    fragment.telEdt = Utils.findRequiredViewAsType(source, R.id.tel_edt, "field 'telEdt'", EditText.class);
    fragment.smsEdt = Utils.findRequiredViewAsType(source, R.id.sms_edt, "field 'smsEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'OnClick'");
    fragment.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    // send_sms_tv gets a listener but no field, since the fragment looks it up itself in initView.
    view = Utils.findRequiredView(source, R.id.send_sms_tv, "method 'OnClick'");
    sendSmsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Throws on a second call instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; the fragment's static sendSmsTv is left for its
    // onDestroy.
    target.changeTv = null;
    target.bgIv = null;
    target.nameEdt = null;
    target.sexTv = null;
    target.birthTv = null;
    target.telEdt = null;
    target.smsEdt = null;
    target.nextTv = null;

    changeTvView.setOnClickListener(null);
    changeTvView = null;
    sexTvView.setOnClickListener(null);
    sexTvView = null;
    birthTvView.setOnClickListener(null);
    birthTvView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    sendSmsTvView.setOnClickListener(null);
    sendSmsTvView = null;
  }
}
