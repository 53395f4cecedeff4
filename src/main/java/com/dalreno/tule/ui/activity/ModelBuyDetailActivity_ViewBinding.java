/*
 * Binds ModelBuyDetailActivity's annotated fields to views and its onClick to the buy layout. The
 * constructor looks up each required view by id in the source view, checks its type and assigns
 * it. The buy layout also gets a debouncing click listener that forwards to target.onClick. unbind
 * nulls every field, detaches that listener and may run only once per binding.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.widget.DYLoadingView;
import com.dalreno.tule.R;

public class ModelBuyDetailActivity_ViewBinding implements Unbinder {
  private ModelBuyDetailActivity target;

  private View buyLlClickView;

  @UiThread
  public ModelBuyDetailActivity_ViewBinding(ModelBuyDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelBuyDetailActivity_ViewBinding(final ModelBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ShapedImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.originTv = Utils.findRequiredViewAsType(source, R.id.origin_tv, "field 'originTv'", TextView.class);
    target.pricePointTv = Utils.findRequiredViewAsType(source, R.id.price_point_tv, "field 'pricePointTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleContentTv = Utils.findRequiredViewAsType(source, R.id.title_content_tv, "field 'titleContentTv'", TextView.class);
    target.webTv = Utils.findRequiredViewAsType(source, R.id.web_tv, "field 'webTv'", TextView.class);
    // One lookup serves both the field and the click handler; the error text names both in case
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.buy_ll, "field 'buyLl' and method 'onClick'");
    target.buyLl = Utils.castView(view, R.id.buy_ll, "field 'buyLl'", LinearLayout.class);
    // Kept so unbind can remove the listener after the target's fields are cleared.
    buyLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dyLoadingViewCt = Utils.findRequiredViewAsType(source, R.id.dy_loading_ct, "field 'dyLoadingViewCt'", ConstraintLayout.class);
    target.dyLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_dy_view, "field 'dyLoadingView'", DYLoadingView.class);
    target.loadingTxt = Utils.findRequiredViewAsType(source, R.id.loading_txt, "field 'loadingTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelBuyDetailActivity target = this.target;
    // A second unbind finds target null and throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.priceTv = null;
    target.originTv = null;
    target.pricePointTv = null;
    target.titleTv = null;
    target.titleContentTv = null;
    target.webTv = null;
    target.buyLl = null;
    target.dyLoadingViewCt = null;
    target.dyLoadingView = null;
    target.loadingTxt = null;

    // Detaching the listener stops later taps from reaching an activity whose fields are now null.
    buyLlClickView.setOnClickListener(null);
    buyLlClickView = null;
  }
}
