/*
 * Connects CustomCenterActivity to its layout: each bound field is filled with the view of the
 * matching id, and clicks on buy_ll, share_iv and return_iv go to its onClick. The three clickable
 * views are also kept in fields of their own, so unbind can detach their listeners after clearing
 * the activity's references.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.dalreno.tule.widget.NestedScrollWebView;

public class CustomCenterActivity_ViewBinding implements Unbinder {
  private CustomCenterActivity target;

  private View view7f0900a6;

  private View view7f09036f;

  private View view7f09032e;

  @UiThread
  public CustomCenterActivity_ViewBinding(CustomCenterActivity target) {
    // Binds against the activity's window decor view, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomCenterActivity_ViewBinding(final CustomCenterActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail when an id is missing from the layout, instead of leaving a
    // field null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", NestedScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.buy_ll, "field 'buyLl' and method 'onClick'");
    target.buyLl = Utils.castView(view, R.id.buy_ll, "field 'buyLl'", LinearLayout.class);
    view7f0900a6 = view;
    // Debounces rapid repeat taps before onClick, which also runs its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topPartLl = Utils.findRequiredViewAsType(source, R.id.top_part_ll, "field 'topPartLl'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.pricePointTv = Utils.findRequiredViewAsType(source, R.id.price_point_tv, "field 'pricePointTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleContentTv = Utils.findRequiredViewAsType(source, R.id.title_content_tv, "field 'titleContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    view7f09036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // return_iv has no activity field; only its view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onClick'");
    view7f09032e = view;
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
    CustomCenterActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.buyLl = null;
    target.topPartLl = null;
    target.imageView = null;
    target.priceTv = null;
    target.pricePointTv = null;
    target.titleTv = null;
    target.titleContentTv = null;
    target.shareIv = null;

    // Detaching the listeners drops their references to the activity.
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f09036f.setOnClickListener(null);
    view7f09036f = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
  }
}
