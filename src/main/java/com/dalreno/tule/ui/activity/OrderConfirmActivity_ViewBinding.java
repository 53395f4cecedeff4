/*
 * Connects an OrderConfirmActivity layout to the activity. It looks up twenty-four views by id
 * into the activity's fields, among them address panels, price and freight texts, a message
 * EditText and a SingleLineZoomTextView. Four views are wired to the activity's OnClick(View). The
 * layout must exist before construction, and unbind, which nulls every bound field and removes the
 * four listeners, may be called only once.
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

import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.dalreno.tule.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  /**
   * Only the four clickable views are held here. Plain fields need no separate handle, since
   * unbind clears them through the activity.
   */
  private View discountCardLlView;

  private View confirmSubmitView;

  private View underlinePayLlView;

  private View addressLlView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException with its description string if the id is missing from
   * source or the view is not the requested class. Every id listed must therefore exist in the
   * inflated layout.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.withAddressCt = Utils.findRequiredViewAsType(source, R.id.with_address_ct, "field 'withAddressCt'", ConstraintLayout.class);
    target.noAddressCt = Utils.findRequiredViewAsType(source, R.id.no_address_ct, "field 'noAddressCt'", ConstraintLayout.class);
    target.withAddressTv = Utils.findRequiredViewAsType(source, R.id.with_address_tv, "field 'withAddressTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ShapedImageView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.product_tv, "field 'productTv'", TextView.class);
    target.singlePriceTv = Utils.findRequiredViewAsType(source, R.id.single_price_tv, "field 'singlePriceTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.messageEdt = Utils.findRequiredViewAsType(source, R.id.message_edt, "field 'messageEdt'", EditText.class);
    target.subtotalNumNameTv = Utils.findRequiredViewAsType(source, R.id.subtotal_num_name_tv, "field 'subtotalNumNameTv'", TextView.class);
    target.subtotalNumTv = Utils.findRequiredViewAsType(source, R.id.subtotal_num_tv, "field 'subtotalNumTv'", TextView.class);
    target.totalSumTv = Utils.findRequiredViewAsType(source, R.id.total_sum_tv, "field 'totalSumTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
    target.freightSymbolTv = Utils.findRequiredViewAsType(source, R.id.freight_symbol_tv, "field 'freightSymbolTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    target.discountAmountTv = Utils.findRequiredViewAsType(source, R.id.discount_amount_tv, "field 'discountAmountTv'", TextView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
    // The requested class is SingleLineZoomTextView, so the final_count_tv view must be that
    // widget or a subclass for the cast to succeed.
    target.finalCountTv = Utils.findRequiredViewAsType(source, R.id.final_count_tv, "field 'finalCountTv'", SingleLineZoomTextView.class);
    target.paymentWayTv = Utils.findRequiredViewAsType(source, R.id.payment_way_tv, "field 'paymentWayTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    // The discount card view is found once under the combined description and cast for the field.
    // The same instance is then used as the click source, so the field and the listener refer to
    // one view.
    view = Utils.findRequiredView(source, R.id.discount_card_ll, "field 'discountCardLl' and method 'OnClick'");
    target.discountCardLl = Utils.castView(view, R.id.discount_card_ll, "field 'discountCardLl'", LinearLayout.class);
    discountCardLlView = view;
    // All four listeners call the same OnClick, which must tell the views apart by the View passed
    // in. The debouncing wrapper drops a repeat tap that arrives before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.couponArrowIv = Utils.findRequiredViewAsType(source, R.id.coupon_arrow_iv, "field 'couponArrowIv'", ImageView.class);
    target.discountSymbolTv = Utils.findRequiredViewAsType(source, R.id.discount_symbol_tv, "field 'discountSymbolTv'", TextView.class);
    // confirm_submit, underline_pay_ll and address_ll are bound for clicks only. The activity
    // holds no field for them.
    view = Utils.findRequiredView(source, R.id.confirm_submit, "method 'OnClick'");
    confirmSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.underline_pay_ll, "method 'OnClick'");
    underlinePayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'OnClick'");
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and set to null first. A repeated unbind then throws
    // IllegalStateException here, instead of a NullPointerException from the already nulled
    // listener fields below.
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-four activity fields assigned in the constructor, including discountCardLl.
    // The views themselves stay reachable through the handles below until their listeners are
    // removed.
    target.addressTv = null;
    target.nameTv = null;
    target.withAddressCt = null;
    target.noAddressCt = null;
    target.withAddressTv = null;
    target.mImageView = null;
    target.productTv = null;
    target.singlePriceTv = null;
    target.numberTv = null;
    target.messageEdt = null;
    target.subtotalNumNameTv = null;
    target.subtotalNumTv = null;
    target.totalSumTv = null;
    target.freightTv = null;
    target.freightSymbolTv = null;
    target.weightTv = null;
    target.discountAmountTv = null;
    target.totalNumTv = null;
    target.finalCountTv = null;
    target.paymentWayTv = null;
    target.couponTv = null;
    target.discountCardLl = null;
    target.couponArrowIv = null;
    target.discountSymbolTv = null;

    // Listeners are removed through this binding's handles, because the activity's discountCardLl
    // was just nulled and the other three clickable views were never stored on the activity.
    discountCardLlView.setOnClickListener(null);
    discountCardLlView = null;
    confirmSubmitView.setOnClickListener(null);
    confirmSubmitView = null;
    underlinePayLlView.setOnClickListener(null);
    underlinePayLlView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
  }
}
