/*
 * Connects OrderDetailActivity's view fields and click handling to its inflated layout, and later
 * removes that connection. The constructor looks up each id under a root view and stores the
 * required views in the activity's fields. It also attaches a debouncing listener to six views,
 * and every one of them forwards to the single target.onClick, which must tell the clicks apart by
 * view id. This object keeps references to those six clickable views so that unbind can detach
 * their listeners. unbind may run only once, and after it the activity's bound fields are all
 * null.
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

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.dalreno.tule.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can clear the listener; it is the same object that is assigned to
   * target.confirmTv.
   */
  private View confirmTvView;

  private View rightTvView;

  /**
   * return_rl, address_ll, cancel_order_ll and view_logistics_tv have no field on the activity, so
   * these fields are the only references this code keeps to those clickable views.
   */
  private View returnRlView;

  private View addressLlView;

  private View cancelOrderLlView;

  private View viewLogisticsTvView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's current content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception naming the quoted field when the id is
    // absent. A layout that lacks any one of these views therefore makes the whole binding fail
    // rather than leave a null field. findRequiredViewAsType also checks the view's class.
    target.statusBarV = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusBarV'");
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
    target.payWaitingLl = Utils.findRequiredViewAsType(source, R.id.pay_waiting_ll, "field 'payWaitingLl'", LinearLayout.class);
    target.payWaitingTv = Utils.findRequiredViewAsType(source, R.id.pay_waiting_tv, "field 'payWaitingTv'", TextView.class);
    target.countTimeTv = Utils.findRequiredViewAsType(source, R.id.count_time_tv, "field 'countTimeTv'", TextView.class);
    target.consigneeTv = Utils.findRequiredViewAsType(source, R.id.consignee_tv, "field 'consigneeTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ShapedImageView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.product_tv, "field 'productTv'", TextView.class);
    target.singlePriceTv = Utils.findRequiredViewAsType(source, R.id.single_price_tv, "field 'singlePriceTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.productSpecificationTv = Utils.findRequiredViewAsType(source, R.id.product_specifications_tv, "field 'productSpecificationTv'", TextView.class);
    target.bottleSpecificationTv = Utils.findRequiredViewAsType(source, R.id.bottle_specifications_tv, "field 'bottleSpecificationTv'", TextView.class);
    target.customizeTypeTv = Utils.findRequiredViewAsType(source, R.id.customize_type_tv, "field 'customizeTypeTv'", TextView.class);
    target.expressTypeTv = Utils.findRequiredViewAsType(source, R.id.express_type_tv, "field 'expressTypeTv'", TextView.class);
    target.logisticsOrderNoLl = Utils.findRequiredViewAsType(source, R.id.logistics_order_no_ll, "field 'logisticsOrderNoLl'", LinearLayout.class);
    target.logisticsOrderNoTv = Utils.findRequiredViewAsType(source, R.id.logistics_order_no_tv, "field 'logisticsOrderNoTv'", TextView.class);
    target.totalSumTv = Utils.findRequiredViewAsType(source, R.id.total_sum_tv, "field 'totalSumTv'", TextView.class);
    target.discountAmountTv = Utils.findRequiredViewAsType(source, R.id.discount_amount_tv, "field 'discountAmountTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    target.needPayCountTv = Utils.findRequiredViewAsType(source, R.id.need_pay_count_tv, "field 'needPayCountTv'", TextView.class);
    target.buyerMessageTv = Utils.findRequiredViewAsType(source, R.id.buyer_message_tv, "field 'buyerMessageTv'", TextView.class);
    // The view is looked up once and used three ways: it is cast into target.confirmTv, remembered
    // in confirmTvView for unbind, and given the listener. The description names both the field
    // and the method, so an error points at both.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    // The anonymous listener captures the final target, so until unbind clears it the view keeps
    // the activity reachable. DebouncingOnClickListener ignores further taps until the main thread
    // has finished with the one it just accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.moneyCountTv = Utils.findRequiredViewAsType(source, R.id.money_count_tv, "field 'moneyCountTv'", TextView.class);
    // Bound for its click only, with no field on the activity. Because the same onClick receives
    // it, onClick must branch on R.id.return_rl.
    view = Utils.findRequiredView(source, R.id.return_rl, "method 'onClick'");
    returnRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onClick'");
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order_ll, "method 'onClick'");
    cancelOrderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_logistics_tv, "method 'onClick'");
    viewLogisticsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's fields first and then the listeners. The listeners must be removed
   * because each one holds the target. Setting target to null first makes a second call fail with
   * IllegalStateException instead of touching the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the activity; any activity code that
    // reads these fields after this point sees null.
    target.statusBarV = null;
    target.statusTv = null;
    target.statusIv = null;
    target.payWaitingLl = null;
    target.payWaitingTv = null;
    target.countTimeTv = null;
    target.consigneeTv = null;
    target.contactTv = null;
    target.addressTv = null;
    target.mImageView = null;
    target.productTv = null;
    target.singlePriceTv = null;
    target.numberTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.productSpecificationTv = null;
    target.bottleSpecificationTv = null;
    target.customizeTypeTv = null;
    target.expressTypeTv = null;
    target.logisticsOrderNoLl = null;
    target.logisticsOrderNoTv = null;
    target.totalSumTv = null;
    target.discountAmountTv = null;
    target.freightTv = null;
    target.weightTv = null;
    target.needPayCountTv = null;
    target.buyerMessageTv = null;
    target.confirmTv = null;
    target.bottomLl = null;
    target.rightTv = null;
    target.moneyCountTv = null;

    // All six view fields are non-null here because the constructor assigns each of them before it
    // returns.
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    returnRlView.setOnClickListener(null);
    returnRlView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    cancelOrderLlView.setOnClickListener(null);
    cancelOrderLlView = null;
    viewLogisticsTvView.setOnClickListener(null);
    viewLogisticsTvView = null;
  }
}
