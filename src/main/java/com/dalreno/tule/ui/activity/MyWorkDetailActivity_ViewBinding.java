/*
 * Looks up the views of a MyWorkDetailActivity layout by resource id, stores eight of them in the
 * activity's fields, and sends clicks on seven views to the activity's onClick(View). The binding
 * keeps its own handle to each clicked view so that unbind can detach the listeners after nulling
 * the activity's fields. unbind may run once per binding.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.dalreno.tule.R;

public class MyWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * cleared, which is how a second unbind is detected.
   */
  private MyWorkDetailActivity target;

  /**
   * Each view with a click listener is also held here, even if it is stored on the activity, so
   * that unbind can still reach it after the activity's fields are nulled.
   */
  private View nameEditView;

  private View joinLlView;

  private View returnRlView;

  private View shareIvView;

  private View delIvView;

  private View clearRlView;

  private View startLlView;

  /**
   * Searches from the window's decor view, which covers the activity's whole content. Before the
   * layout is set, the required ids are missing and the lookups throw.
   */
  @UiThread
  public MyWorkDetailActivity_ViewBinding(MyWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it, so each listener keeps the
   * activity reachable until unbind removes it.
   */
  @UiThread
  public MyWorkDetailActivity_ViewBinding(final MyWorkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string if the id is
    // absent. castView throws if the view is not a TextView, so a layout mismatch fails here
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.name_edit_tv, "field 'nameEditTv' and method 'onClick'");
    target.nameEditTv = Utils.castView(view, R.id.name_edit_tv, "field 'nameEditTv'", TextView.class);
    nameEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.editableNameEdt = Utils.findRequiredViewAsType(source, R.id.editable_name_edt, "field 'editableNameEdt'", EditText.class);
    target.editableNameLl = Utils.findRequiredViewAsType(source, R.id.editable_name_ll, "field 'editableNameLl'", LinearLayout.class);
    target.updateTimeTv = Utils.findRequiredViewAsType(source, R.id.update_time_tv, "field 'updateTimeTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ShapedImageView.class);
    view = Utils.findRequiredView(source, R.id.join_ll, "field 'joinLl' and method 'onClick'");
    target.joinLl = Utils.castView(view, R.id.join_ll, "field 'joinLl'", LinearLayout.class);
    joinLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.entryTagIv = Utils.findRequiredViewAsType(source, R.id.entry_tag_iv, "field 'entryTagIv'", ImageView.class);
    // Views bound only for clicks get no activity field; this binding field is the only reference
    // kept for unbind.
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
    view = Utils.findRequiredView(source, R.id.del_iv, "method 'onClick'");
    delIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_rl, "method 'onClick'");
    clearRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_ll, "method 'onClick'");
    startLlView = view;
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
    // The target is read and nulled before anything else, so a second call throws below instead of
    // calling setOnClickListener on listener fields that are already null.
    MyWorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditTv = null;
    target.titleTv = null;
    target.editableNameEdt = null;
    target.editableNameLl = null;
    target.updateTimeTv = null;
    target.mImageView = null;
    target.joinLl = null;
    target.entryTagIv = null;

    // Removing each listener drops the anonymous object that captures the activity.
    nameEditView.setOnClickListener(null);
    nameEditView = null;
    joinLlView.setOnClickListener(null);
    joinLlView = null;
    returnRlView.setOnClickListener(null);
    returnRlView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    delIvView.setOnClickListener(null);
    delIvView = null;
    clearRlView.setOnClickListener(null);
    clearRlView = null;
    startLlView.setOnClickListener(null);
    startLlView = null;
  }
}
