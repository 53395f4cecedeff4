/*
 * Connects GameFragment's fields to the inflated views and sends join button clicks to
 * target.onClick. The constructor binds both views from source, and each lookup throws if its view
 * is missing or of the wrong type. unbind clears the fields and the click listener, and it works
 * only once, because target is set to null on the first call.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

/**
 * Binds GameFragment's entries list and its join button, whose click goes to target.onClick.
 */
public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View joinTvView;

  @UiThread
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.join_tv, "field 'joinTv' and method 'onClick'");
    target.joinTv = Utils.castView(view, R.id.join_tv, "field 'joinTv'", TextView.class);
    joinTvView = view;
    // DebouncingOnClickListener drops further clicks that come right after one it has passed on.
    // GameFragment.onClick also checks AntiShake.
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
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.joinTv = null;

    // Removing the listener drops its hold on the fragment, which would otherwise stay reachable
    // from the view.
    joinTvView.setOnClickListener(null);
    joinTvView = null;
  }
}
