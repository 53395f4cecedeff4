/*
 * Binds the product details layout to fields of a ProductDetailsActivity and sends clicks on six
 * views to its onClick, then releases both in unbind. The title, web view and preview button are
 * written into activity fields. The return, both contact, start-customize and share views only get
 * listeners, and this binder keeps each clickable view so unbind can remove them.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.tencent.smtt.sdk.WebView;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  private View reviewView;
  private View returnView;
  private View contactView;
  private View contactLeftView;
  private View startCustomizeView;
  private View shareView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The web view is checked against the Tencent SDK WebView class, so the layout must declare
    // that type or the lookup throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.review_tv, "field 'reviewTv' and method 'onClick'");
    target.reviewTv = Utils.castView(view, R.id.review_tv, "field 'reviewTv'", TextView.class);
    reviewView = view;
    // The debouncing listener drops a click that comes before the previous click's re-enable runs.
    // Each view forwards to the same target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_tv, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_left_tv, "method 'onClick'");
    contactLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_customize_tv, "method 'onClick'");
    startCustomizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
    shareView = view;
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
    ProductDetailsActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mWebView = null;
    target.reviewTv = null;

    // Removing the listeners lets go of the activity captured by each anonymous listener.
    reviewView.setOnClickListener(null);
    reviewView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    contactLeftView.setOnClickListener(null);
    contactLeftView = null;
    startCustomizeView.setOnClickListener(null);
    startCustomizeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
