/*
 * Wires the work detail screen's layout views into the activity's fields and sends taps on seven
 * views to the activity's one onClick method. The constructor looks up each required view by id
 * and casts it to the field's type. For each clickable view it also keeps the raw View in a
 * private field, so unbind can detach its listener later. unbind must run once after binding: it
 * nulls the activity's fields and clears every listener, and a second call throws.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.dalreno.tule.R;

public class GameWorkDetailActivity_ViewBinding implements Unbinder {
  private GameWorkDetailActivity target;

  /**
   * Each of these View fields holds a clickable view only so unbind can remove its listener;
   * return_rl and clear_rl have no activity field, so these are their only references.
   */
  private View shareIvView;

  private View delIvView;

  private View nameEditTvView;

  private View greatTvView;

  private View startLlView;

  private View returnRlView;

  private View clearRlView;

  @UiThread
  public GameWorkDetailActivity_ViewBinding(GameWorkDetailActivity target) {
    // Binding against the window's decor view searches the whole activity hierarchy, so this form
    // only finds the views once the content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameWorkDetailActivity_ViewBinding(final GameWorkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so a layout change that breaks a binding fails here at bind time.
    target.mainCt = Utils.findRequiredViewAsType(source, R.id.main_ct, "field 'mainCt'", ConstraintLayout.class);
    // Lookup and cast are split so the same View instance can be stored for unbind and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // dispatched, so a double tap reaches onClick once; every listener calls the same onClick,
    // which must tell views apart by clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_iv, "field 'delIv' and method 'onClick'");
    target.delIv = Utils.castView(view, R.id.del_iv, "field 'delIv'", ImageView.class);
    delIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.editableNameLl = Utils.findRequiredViewAsType(source, R.id.editable_name_ll, "field 'editableNameLl'", LinearLayout.class);
    target.editableNameEdt = Utils.findRequiredViewAsType(source, R.id.editable_name_edt, "field 'editableNameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.name_edit_tv, "field 'nameEditTv' and method 'onClick'");
    target.nameEditTv = Utils.castView(view, R.id.name_edit_tv, "field 'nameEditTv'", TextView.class);
    nameEditTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.updateTimeTv = Utils.findRequiredViewAsType(source, R.id.update_time_tv, "field 'updateTimeTv'", TextView.class);
    target.viewCountTv = Utils.findRequiredViewAsType(source, R.id.view_count_tv, "field 'viewCountTv'", TextView.class);
    target.greatCountTv = Utils.findRequiredViewAsType(source, R.id.great_count_tv, "field 'greatCountTv'", TextView.class);
    // dividerTopV is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.dividerTopV = Utils.findRequiredView(source, R.id.divider_top_v, "field 'dividerTopV'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ShapedImageView.class);
    view = Utils.findRequiredView(source, R.id.great_tv, "field 'greatTv' and method 'onClick'");
    target.greatTv = Utils.castView(view, R.id.great_tv, "field 'greatTv'", TextView.class);
    greatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_ll, "field 'startLl' and method 'onClick'");
    target.startLl = Utils.castView(view, R.id.start_ll, "field 'startLl'", LinearLayout.class);
    startLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'updateTv'", TextView.class);
    // return_rl must exist in the layout even though the activity has no field for it; only its
    // click is wired.
    view = Utils.findRequiredView(source, R.id.return_rl, "method 'onClick'");
    returnRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_rl, "method 'onClick'");
    clearRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWorkDetailActivity target = this.target;
    // A null target marks bindings already cleared, so a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCt = null;
    target.shareIv = null;
    target.delIv = null;
    target.titleTv = null;
    target.editableNameLl = null;
    target.editableNameEdt = null;
    target.nameEditTv = null;
    target.updateTimeTv = null;
    target.viewCountTv = null;
    target.greatCountTv = null;
    target.dividerTopV = null;
    target.mImageView = null;
    target.greatTv = null;
    target.startLl = null;
    target.updateTv = null;

    // Detaching the listeners removes the anonymous listeners, which capture target, from the
    // views, so the views no longer reach the activity through them.
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    delIvView.setOnClickListener(null);
    delIvView = null;
    nameEditTvView.setOnClickListener(null);
    nameEditTvView = null;
    greatTvView.setOnClickListener(null);
    greatTvView = null;
    startLlView.setOnClickListener(null);
    startLlView = null;
    returnRlView.setOnClickListener(null);
    returnRlView = null;
    clearRlView.setOnClickListener(null);
    clearRlView = null;
  }
}
