/*
 * Connects SaveWorkActivity's title, name field, two hint labels and image view to its layout, and
 * sends taps on the save button to the activity's onClick through a debouncing listener. Views are
 * looked up in the given root, the decor view by default, so the content view must already be set.
 * A missing or wrongly typed id throws. Only the save button is kept here, so that unbind can
 * remove its listener; unbind clears the activity's fields and throws on a second call.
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

public class SaveWorkActivity_ViewBinding implements Unbinder {
  private SaveWorkActivity target;

  private View saveTv;

  @UiThread
  public SaveWorkActivity_ViewBinding(SaveWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveWorkActivity_ViewBinding(final SaveWorkActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.nameHintTv = Utils.findRequiredViewAsType(source, R.id.max_name_hint_tv, "field 'nameHintTv'", TextView.class);
    target.describeHintTv = Utils.findRequiredViewAsType(source, R.id.max_describe_hint_tv, "field 'describeHintTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onClick'");
    saveTv = view;
    // Taps that get past debouncing reach onClick, which still applies its own AntiShake check and
    // id test.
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
    SaveWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nameEdt = null;
    target.nameHintTv = null;
    target.describeHintTv = null;
    target.mImageView = null;

    saveTv.setOnClickListener(null);
    saveTv = null;
  }
}
