/*
 * Binds CreativeSaveActivity's views by id and wires the save button to its OnClick method.
 * unbind() clears those references and removes the listener. Lookups are required, so a missing or
 * wrongly typed view fails during construction.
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

public class CreativeSaveActivity_ViewBinding implements Unbinder {
  private CreativeSaveActivity target;

  /**
   * Kept so that unbind() can remove the click listener it installed.
   */
  private View saveTvView;

  @UiThread
  public CreativeSaveActivity_ViewBinding(CreativeSaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreativeSaveActivity_ViewBinding(final CreativeSaveActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.describeEdt = Utils.findRequiredViewAsType(source, R.id.describe_edt, "field 'describeEdt'", EditText.class);
    target.nameHintTv = Utils.findRequiredViewAsType(source, R.id.max_name_hint_tv, "field 'nameHintTv'", TextView.class);
    target.describeHintTv = Utils.findRequiredViewAsType(source, R.id.max_describe_hint_tv, "field 'describeHintTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    // The save button is needed only to attach the listener, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'OnClick'");
    saveTvView = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnClick. OnClick also
    // applies its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreativeSaveActivity target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nameEdt = null;
    target.describeEdt = null;
    target.nameHintTv = null;
    target.describeHintTv = null;
    target.mImageView = null;

    // Removes the listener so the button no longer holds a reference to the activity.
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
