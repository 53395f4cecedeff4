/*
 * Binds the selection screen's list, placeholder and join views into the activity, and sends taps
 * on join_ll and go_create_tv to its onClick. The clickable views are kept in private fields so
 * unbind can detach their listeners. unbind must run once; a second call throws.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class GameWorkSelectActivity_ViewBinding implements Unbinder {
  private GameWorkSelectActivity target;

  /**
   * go_create_tv has no activity field, so this is the only reference unbind can use to clear its
   * listener.
   */
  private View joinLlView;

  private View goCreateTvView;

  @UiThread
  public GameWorkSelectActivity_ViewBinding(GameWorkSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameWorkSelectActivity_ViewBinding(final GameWorkSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.holderLl = Utils.findRequiredViewAsType(source, R.id.holder_ll, "field 'holderLl'", LinearLayout.class);
    // join_ll is both a field and a click target, so the same view is cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.join_ll, "field 'joinLl' and method 'onClick'");
    target.joinLl = Utils.castView(view, R.id.join_ll, "field 'joinLl'", LinearLayout.class);
    joinLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_create_tv, "method 'onClick'");
    goCreateTvView = view;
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
    GameWorkSelectActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.holderLl = null;
    target.joinLl = null;

    // Clearing the listeners drops their captured reference to the activity.
    joinLlView.setOnClickListener(null);
    joinLlView = null;
    goCreateTvView.setOnClickListener(null);
    goCreateTvView = null;
  }
}
