/*
 * Shows one order's full details. It takes an order id from the launching intent and asks the
 * presenter for the order record, then fills the product, price, weight, address and status views
 * as the presenter calls back through the view methods. Loading the record starts two follow-up
 * requests. System info supplies the overdue limit that drives the payment countdown for unpaid
 * orders, and tracking data, for shipped orders that have a logistics number, feeds the clickable
 * tracking-number line and the logistics dialog. recordsBean and loBean hold the latest server
 * data, and the click handlers and dialogs read them. Cancel and confirm-receipt results are
 * posted on the RxBus so that order lists and the profile screen refresh.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.StatusBarUtil;
import com.prirara.lib_commom.util.StrUtil;
import com.prirara.lib_commom.util.TimeUtils;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.entity.LoBean;
import com.dalreno.tule.entity.RecordsBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.OrderDetailContract;
import com.dalreno.tule.mvp.presenter.OrderDetailPresenterImpl;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.dialog.LoDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.TimeCountRefresh;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

/**
 * Screen for a single order. It implements the presenter's view callbacks and receives the end of
 * the payment countdown.
 */
public class OrderDetailActivity extends BaseMVPActivity<OrderDetailPresenterImpl> implements OrderDetailContract.View, TimeCountRefresh.OnTimerFinished {

    @BindView(R.id.status_bar_v)
    public View statusBarV;
    @BindView(R.id.status_tv)
    public TextView statusTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.single_price_tv)
    public TextView singlePriceTv;
    @BindView(R.id.order_num_tv)
    public TextView orderNumTv;
    @BindView(R.id.order_time_tv)
    public TextView orderTimeTv;
    @BindView(R.id.express_type_tv)
    public TextView expressTypeTv;
    @BindView(R.id.discount_amount_tv)
    public TextView discountAmountTv;
    @BindView(R.id.total_sum_tv)
    public TextView totalSumTv;
    @BindView(R.id.count_time_tv)
    public TextView countTimeTv;
    @BindView(R.id.pay_waiting_ll)
    public LinearLayout payWaitingLl;
    @BindView(R.id.buyer_message_tv)
    public TextView buyerMessageTv;
    @BindView(R.id.weight_tv)
    public TextView weightTv;
    @BindView(R.id.need_pay_count_tv)
    public TextView needPayCountTv;
    @BindView(R.id.product_specifications_tv)
    public TextView productSpecificationTv;
    @BindView(R.id.customize_type_tv)
    public TextView customizeTypeTv;
    @BindView(R.id.consignee_tv)
    public TextView consigneeTv;
    @BindView(R.id.contact_tv)
    public TextView contactTv;
    @BindView(R.id.mImageView)
    public ShapedImageView mImageView;
    @BindView(R.id.product_tv)
    public TextView productTv;
    @BindView(R.id.number_tv)
    public TextView numberTv;
    @BindView(R.id.freight_tv)
    public TextView freightTv;
    @BindView(R.id.status_iv)
    public ImageView statusIv;
    @BindView(R.id.right_tv)
    public TextView rightTv;
    @BindView(R.id.bottom_ll)
    public LinearLayout bottomLl;
    @BindView(R.id.bottle_specifications_tv)
    public TextView bottleSpecificationTv;
    @BindView(R.id.pay_waiting_tv)
    public TextView payWaitingTv;
    @BindView(R.id.confirm_tv)
    public TextView confirmTv;
    @BindView(R.id.money_count_tv)
    public TextView moneyCountTv;
    @BindView(R.id.logistics_order_no_ll)
    public LinearLayout logisticsOrderNoLl;
    @BindView(R.id.logistics_order_no_tv)
    public TextView logisticsOrderNoTv;

    /**
     * Starts empty so that onMsgEvent can tell whether an id has been set yet. initData replaces
     * it with the "orderId" intent extra.
     */
    private String orderId = "";
    /**
     * Placeholder until vGetDetail stores the server record. The click handlers, dialogs and
     * vGetSystemInfo all read this field, so they see the last loaded order.
     */
    private RecordsBean recordsBean = new RecordsBean();
    private HintDialog hintDialog;
    /**
     * Stays empty until vGetLoInformation stores tracking data. The logistics button checks
     * getNu() on it to decide whether any tracking has arrived.
     */
    private LoBean loBean = new LoBean();
    /**
     * At most one countdown is kept. It is cancelled before a new one starts and again in
     * onDestroy, so an older timer does not keep writing to countTimeTv.
     */
    private TimeCountRefresh timer;
    private LoDialog loDialog;

    /**
     * Puts the id under the "orderId" key, which is the key initData reads back.
     */
    public static void startThis(Context context, String orderId) {
        Intent intent = new Intent(context.getApplicationContext(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }


    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public OrderDetailPresenterImpl createPresenter() {
        return new OrderDetailPresenterImpl(this);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        switch (msgEvent.getEvent()) {
            case MsgEvent.EVENT_ORDER_DETAIL:
                if (orderId.isEmpty()) {
                    return;
                }
                presenter.pGetDetail(orderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initWindow();
        StatusBarUtil.setHeight(this, statusBarV);
        setTextWhite();
        orderId = getIntent().getStringExtra("orderId");
        presenter.pGetDetail(orderId);

    }


    /**
     * Handles every button on the screen through one method.
     */
    @OnClick({R.id.confirm_tv, R.id.cancel_order_ll, R.id.right_tv, R.id.return_rl, R.id.view_logistics_tv, 2131296475})
    public void onClick(View view) {
        // AntiShake reports repeated taps on the same view id, and those taps are dropped here.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel_order_ll:
                showDelHint();
                break;
            case R.id.confirm_tv:
                //确认收货
                showConfirmHint();
                break;
            case R.id.right_tv:
                //确认支付，等待发货，增加类型,
                if (!recordsBean.getStatus().equals("WAITE_ORDER")) {
                    int productNumInt = Integer.parseInt(recordsBean.getProductNum());
                    double totalDouble = productNumInt * recordsBean.getWeight();
                    String singlePrice = String.valueOf(productNumInt > 0 ? Double.parseDouble(recordsBean.getTotalPrice()) / productNumInt : 0);
                    OrderConfirmActivity.startThis(this, recordsBean.getId(), recordsBean.getImage(),
                            recordsBean.getProductName(), singlePrice, productNumInt, totalDouble, recordsBean.getSkuVoList().getId(), recordsBean.getCouponsId(), recordsBean.getCouponsName(), recordsBean.getPayType(), recordsBean.getProductUnit());
                }
                break;
            case R.id.return_rl:
                finish();
                break;
            case R.id.view_logistics_tv:
                // A non-null getNu() means tracking data has been loaded. Otherwise a toast says
                // there is no logistics information.
                if (loBean.getNu() != null) {
                    showLoDialog();
                } else {
                    ToastUtil.getInstance().showNormal(OrderDetailActivity.this, getString(R.string.string_current_no_logistics));
                }
                break;
            default:
                break;
        }


    }

    /**
     * Dismisses any earlier hint dialog first, so only one is on screen. Confirming calls
     * pDelOrder, and the result arrives in vDelOrder.
     */
    private void showDelHint() {
        if (hintDialog != null) {
            hintDialog.dismiss();
        }
        hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("leftText", getString(R.string.string_not_for_now));
        bundle.putString("rightText", getString(R.string.string_certain_cancel));
        bundle.putString("title", getString(R.string.string_cancel_order));
        bundle.putString("hint", getString(R.string.string_delete_order_hint));
        hintDialog.setArguments(bundle);
        hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                presenter.pDelOrder(recordsBean.getId());
            }
        });
        hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
    }

    /**
     * Shares the hintDialog field with showDelHint, so opening one dismisses the other. Only a
     * title is passed. The right button calls pConfirmOrder, which answers through vConfirmOrder.
     */
    private void showConfirmHint() {
        if (hintDialog != null) {
            hintDialog.dismiss();
        }
        hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.string_confirm_receipt));

        hintDialog.setArguments(bundle);
        hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                presenter.pConfirmOrder(recordsBean.getId());
            }
        });
        hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onTimerFinish() {
        payWaitingTv.setText(R.string.string_out_of_time);
        bottomLl.setVisibility(View.GONE);

    }


    private void setAddressInfo(AddressBean bean) {
        consigneeTv.setText(bean.getConsignee());
        contactTv.setText(bean.getPhone());
        addressTv.setText(bean.getInfo());

    }

    /**
     * Uses the address stored on the order record itself, not the one delivered through
     * vGetAddress.
     */
    private void setOrderAddressInfo() {
        RecordsBean.AddressData addressData = recordsBean.getAddress();

        consigneeTv.setText(addressData.getConsignee());
        contactTv.setText(addressData.getPhone());
        addressTv.setText(addressData.getInfo());

    }

    @Override
    public void vGetAddress(AddressBean bean) {
        setAddressInfo(bean);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void vGetDetail(RecordsBean bean) {
        recordsBean = bean;
        LoadImageUtils.loadImage(PathUtil.urlPath(bean.getImage()), mImageView);

        productTv.setText(bean.getProductName());

        int productNumInt = Integer.parseInt(bean.getProductNum());
        numberTv.setText(getString(R.string.string_product_number, bean.getProductNum()));
        // Unit price is the total divided by the count. For example, totalPrice "99" with
        // productNum "3" shows 33 as formatted by StrUtil. A count of 0 shows "0" to avoid
        // dividing by zero.
        singlePriceTv.setText(productNumInt > 0 ? StrUtil.doubleToString(Double.parseDouble(bean.getTotalPrice()) / productNumInt) + "" : 0 + "");

        orderNumTv.setText(getString(R.string.string_order_id, bean.getId()));
        orderTimeTv.setText(getString(R.string.string_create_time, bean.getCreateTime()));

        String type = bean.getAllSku().getName();
        productSpecificationTv.setText(getString(R.string.string_product_specifications, type));
        bottleSpecificationTv.setText(getString(R.string.string_bottle_specifications, bean.getBottleSizeName()));


        // WAITE_ORDER, WAITE_PAY and WAITE_DELIVER count as not yet shipped. For these, the
        // tracking-number row is hidden and no tracking is requested.
        boolean notShipped = bean.getStatus().equals("WAITE_ORDER") || bean.getStatus().equals("WAITE_PAY") || bean.getStatus().equals("WAITE_DELIVER");
        expressTypeTv.setVisibility(View.GONE);
        logisticsOrderNoLl.setVisibility(notShipped ? View.GONE : View.VISIBLE);
        if (!notShipped) {
            // Tracking is requested only when a logistics number exists. Its result arrives in
            // vGetLoInformation or fGetLoInformation.
            if (!bean.getLogisticsNumber().isEmpty()) {
                presenter.pGetLoInformation(this, bean.getId());
            } else {
                expressTypeTv.setVisibility(View.GONE);
            }
        }


        totalSumTv.setText(bean.getTotalPrice());
        discountAmountTv.setText(bean.getDiscountPrice());
        freightTv.setText(bean.getFreight());
        // Total weight is the SKU weight times the item count. For example, "0.5" × 4 shows 2 as
        // formatted by StrUtil.
        double total = Double.parseDouble(bean.getSkuVoList().getWeight()) * Integer.parseInt(bean.getProductNum());
        weightTv.setText(getString(R.string.string_total_weight, StrUtil.doubleToString(total)));

        needPayCountTv.setText(bean.getPayPrice());
        buyerMessageTv.setText(bean.getDescription());
        // Unpaid states (WAITE_PAY and WAITE_ORDER) label the amount as still to pay. Every other
        // status labels it as actually paid.
        moneyCountTv.setText(getString(bean.getStatus().equals("WAITE_PAY") || bean.getStatus().equals("WAITE_ORDER") ? R.string.string_need_pay : R.string.string_really_pay));
        // Requested only after recordsBean is set, because vGetSystemInfo reads the stored status
        // and createTime.
        presenter.pGetSystemInfo();


        // Without an address id, the address views keep whatever they already show.
        if (bean.getAddressId().isEmpty()) {
            return;
        }
        setOrderAddressInfo();
    }


    /**
     * Builds the tracking line. It shows the express status, then the logistics number as a
     * link-styled clickable span that opens the tracking dialog, and a long press copies the
     * number.
     */
    private void setLo() {
        expressTypeTv.setText(getString(R.string.string_express_type, KeyWordsHelper.getLoStatus(this, loBean.getState())));
        //快递
        String str = getString(R.string.string_logistics_order_no, recordsBean.getLogisticsNumber());
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                //物流查询
                showLoDialog();


            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(true);
            }
        };
        //设置部分文字点击事件

        builder.setSpan(clickableSpan, 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps. Without it, the span
        // would only be drawn and never clicked.
        logisticsOrderNoTv.setMovementMethod(LinkMovementMethod.getInstance());
        logisticsOrderNoTv.setText(builder);
        //复制物流单号到剪切板
        logisticsOrderNoTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Strips the default label text from the formatted line and copies whatever
                // remains, if anything. Returning false leaves the long-press event unconsumed.
                String s = str.replace(getString(R.string.string_logistics_order_no_default), "");
                if (!s.isEmpty()) {
                    setClipboard(s);
                }
                return false;
            }
        });
    }

    /**
     * Copies the text as a plain-text clip, then confirms with a toast.
     */
    public void setClipboard(String str) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", str));

        ToastUtil.getInstance().showNormalApp(this, getString(R.string.string_set_clipboard));
    }

    @Override
    public void vGetSystemInfo(SystemBean systemBean) {
        String startTime = recordsBean.getCreateTime();
        String overdueTime = systemBean.getOverdueDate();


        switch (recordsBean.getStatus()) {
            case "WAITE_ORDER":
                //待订单
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(recordsBean.getStatusName());
                break;
            case "WAITE_RECEIVING":
                //待收货
                confirmTv.setVisibility(View.VISIBLE);
                statusTv.setVisibility(View.VISIBLE);
                statusIv.setVisibility(View.VISIBLE);
                statusTv.setText(R.string.string_delivered);
                statusIv.setImageResource(R.mipmap.ic_order_delivered);
                break;
            case "WAITE_PAY":
                //待支付
                bottomLl.setVisibility(View.VISIBLE);
                payWaitingLl.setVisibility(View.VISIBLE);
                payWaitingTv.setText(getString(R.string.string_pay_waiting_current));
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageResource(R.mipmap.ic_order_waiting_pay);

                // If the server sends no overdue limit, no countdown starts and the waiting text
                // stays.
                if (overdueTime != null) {
                    // overdue limit in minutes
                    int time = Integer.parseInt(overdueTime);
                    String endTime = TimeUtils.long2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    // Minutes elapsed since the order was created. With a limit of 30 and 12
                    // minutes elapsed, the countdown runs 18 × 60 × 1000 = 1,080,000 ms and ticks
                    // every second.
                    int value = TimeUtils.getTimeMinutesExpend(startTime, endTime);
                    if (value < time) {
                        startCount((time - value) * 60 * 1000, 1000);
                    } else {
                        payWaitingTv.setText(R.string.string_order_out_of_time);
                        countTimeTv.setText(R.string.string_out_of_time);
                        bottomLl.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                statusTv.setVisibility(View.VISIBLE);

                // WAITE_DELIVER and ENDING get fixed texts and show the icon. Other statuses show
                // the server's status name, and the icon's visibility is not changed here.
                if (recordsBean.getStatus().equals("WAITE_DELIVER") || recordsBean.getStatus().equals("ENDING")) {
                    statusTv.setText(recordsBean.getStatus().equals("ENDING") ? R.string.string_buyer_confirmed : R.string.string_buyer_payed);
                    statusIv.setVisibility(View.VISIBLE);
                } else {
                    statusTv.setText(recordsBean.getStatusName());
                }

                statusIv.setImageResource(recordsBean.getStatus().equals("ENDING") ? R.mipmap.ic_order_has_end : R.mipmap.ic_order_payed);

                break;
        }


    }

    @Override
    public void vDelOrder(String message) {
        ToastUtil.getInstance().showNormal(OrderDetailActivity.this, message);
        //更新数据
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_ORDER_LIST);
        msgEvent.put("type", recordsBean.getStatus());
        RxBus.getInstance().post(msgEvent);

        //更新数据
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
        finish();
    }

    @Override
    public void vConfirmOrder(String message) {
        ToastUtil.getInstance().showNormal(OrderDetailActivity.this, message);

        //更新数据
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_ORDER_LIST);
        msgEvent.put("type", recordsBean.getStatus());
        RxBus.getInstance().post(msgEvent);

        recordsBean.setStatus("ENDING");
        statusTv.setText(R.string.string_order_confirmed);


        statusIv.setImageResource(R.mipmap.ic_order_has_end);
        statusIv.setVisibility(View.VISIBLE);
        confirmTv.setVisibility(View.GONE);
        MsgEvent msgEvent2 = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_ORDER_LIST);
        msgEvent2.put("type", recordsBean.getStatus());
        RxBus.getInstance().post(msgEvent2);

        MsgEvent msgEvent3 = new MsgEvent(MsgEvent.EVENT_SCROLL_CURRENT_ORDER_LIST);
        msgEvent3.put("pos", MyCustomizeActivity.ORDER_FINISHED);
        RxBus.getInstance().post(msgEvent3);
        //更新数据
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));

    }


    @Override
    public void fGetLoInformation(LoBean.ErrorBean bean) {
        setLo();
    }

    @Override
    public void vGetLoInformation(LoBean loBean) {
        this.loBean = loBean;
        String tag = getString(R.string.string_lo_address, addressTv.getText().toString());
        List<LoBean.DataBean> list = loBean.getData();
        LoBean.DataBean bean = new LoBean.DataBean("", "", tag, true);
        list.add(0, bean);

        this.loBean.setData(list);
        setLo();
    }

    /**
     * 开始计时
     *
     * @param millisInFuture    30000---30s
     * @param countDownInterval 1000
     */
    private void startCount(long millisInFuture, long countDownInterval) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new TimeCountRefresh(this, millisInFuture, countDownInterval, countTimeTv);
        timer.setOnTimerFinished(this);
        timer.start();
    }

    @Override
    public void onRetry() {

    }

    /**
     * Replaces any open tracking dialog. One entry or fewer means no real tracking steps beyond
     * the inserted address entry. In that case the dialog opens with the "-1" status mapping and a
     * failure toast. Otherwise it opens with the state from the server.
     */
    private void showLoDialog() {
        if (loDialog != null) {
            loDialog.dismiss();
        }
        loDialog = new LoDialog();
        if (loBean.getData().isEmpty() || loBean.getData().size() <= 1) {
            loDialog.showThis(getSupportFragmentManager(), LoDialog.class.getSimpleName(), orderId, KeyWordsHelper.getLoStatus(this, "-1"), loBean.getData());
            ToastUtil.getInstance().showNormalApp(this, getString(R.string.string_get_lo_failed));
            return;
        }
        loDialog.showThis(getSupportFragmentManager(), LoDialog.class.getSimpleName(), orderId, loBean.getState(), loBean.getData());
    }
}
