/*
 * Order confirmation screen that shows one product line, a delivery address, a coupon and a
 * payment method, asks the server to price the order, and then submits it and pays. Launch extras
 * from startThis fill the product fields, and initData asks the presenter for the address and the
 * coupon list. Address and coupon changes go through requestCompute, and vPriceCompute writes the
 * result into the totals. Submitting goes through startSaveOrder, after the in-store QR dialog
 * when that method is chosen, and vSaveOrder then branches on payWayInt into in-store completion,
 * WeChat Pay, Alipay, or a direct status update for a zero total. Alipay runs on a worker thread
 * and returns through mHandler on the main thread; addressId, couponId, payWayInt and couponsList
 * are the shared state read whenever a request map is built.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.alipay.sdk.app.PayTask;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.StrUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.entity.ComputeBean;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.entity.DefaultAddressBean;
import com.dalreno.tule.entity.OrderSavedResultBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.WxInfoBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.OrderConfirmContract;
import com.dalreno.tule.mvp.presenter.OrderConfirmPresenterImpl;
import com.dalreno.tule.ui.dialog.CouponsDialog;
import com.dalreno.tule.ui.dialog.UnderlinePaymentDialog;
import com.dalreno.tule.ui.dialog.WayOfPaymentDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.PayResult;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.wxapi.WXPayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 订单确认提交页面
 */
public class OrderConfirmActivity extends BaseMVPActivity<OrderConfirmPresenterImpl> implements OrderConfirmContract.View {
    /**
     * Views below are bound from activity_order_confirm by ButterKnife; finalCountTv also serves
     * as the source of the payable amount that vSaveOrder reads back.
     */
    @BindView(R.id.mImageView)
    public ShapedImageView mImageView;
    @BindView(R.id.product_tv)
    public TextView productTv;
    @BindView(R.id.number_tv)
    public TextView numberTv;
    @BindView(R.id.weight_tv)
    public TextView weightTv;
    @BindView(R.id.single_price_tv)
    public TextView singlePriceTv;
    @BindView(R.id.subtotal_num_name_tv)
    public TextView subtotalNumNameTv;
    @BindView(R.id.subtotal_num_tv)
    public TextView subtotalNumTv;
    @BindView(R.id.total_num_tv)
    public TextView totalNumTv;
    @BindView(R.id.message_edt)
    public EditText messageEdt;
    @BindView(R.id.total_sum_tv)
    public TextView totalSumTv;
    @BindView(R.id.discount_amount_tv)
    public TextView discountAmountTv;
    @BindView(R.id.discount_symbol_tv)
    public TextView discountSymbolTv;
    @BindView(R.id.freight_tv)
    public TextView freightTv;
    @BindView(R.id.freight_symbol_tv)
    public TextView freightSymbolTv;
    @BindView(R.id.final_count_tv)
    public SingleLineZoomTextView finalCountTv;
    @BindView(R.id.payment_way_tv)
    public TextView paymentWayTv;
    @BindView(R.id.no_address_ct)
    public ConstraintLayout noAddressCt;
    @BindView(R.id.with_address_tv)
    public TextView withAddressTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.with_address_ct)
    public ConstraintLayout withAddressCt;
    @BindView(R.id.discount_card_ll)
    public LinearLayout discountCardLl;
    @BindView(R.id.coupon_tv)
    public TextView couponTv;
    @BindView(R.id.coupon_arrow_iv)
    public ImageView couponArrowIv;


    /**
     * Sent as "id" in the price, save and Alipay requests, and used to fetch the address for a
     * straight pay.
     */
    private String orderId = "";//订单ID
    private String image = "";
    private String productName = "";
    /**
     * Unit price kept as text; it is parsed with Double.parseDouble for the subtotal and for the
     * goUse coupon threshold check.
     */
    private String singlePrice = "";
    private int productNum = 0;
    private double weight = 0;
    private String skuId = "";
    private String couponId = "";//卡券ID
    private String addressId = "";//地址ID
    /**
     * True when the launcher passed a non-null preDiscountId; the discount is then fixed and the
     * coupon dialog stays closed.
     */
    private boolean isStraightPay = false;
    private String preDiscountId = "";
    /**
     * Discount label from the launcher, shown in the coupon row for a straight pay.
     */
    private String currentSelectedDiscount = "";
    private String unit = "";
    private int payWayInt = KeyWordsHelper.ALI_PAY;//支付方式 0=到店支付 1微信支付 2支付宝支付
    private List<CouponsBean> couponsList = new ArrayList<>();//卡券列表


    private UnderlinePaymentDialog underlinePayDialog;//线下支付弹窗
    private WayOfPaymentDialog wayOfPaymentDialog;//支付方式弹窗
    private CouponsDialog couponsDialog;//卡券弹窗
    private boolean defaultUnderLine = false;//默认线下支付(到店支付)

    @Override
    public OrderConfirmPresenterImpl createPresenter() {
        return new OrderConfirmPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void onRetry() {

    }

    /**
     * One handler serves all four clickable areas; AntiShake drops repeated clicks on the same
     * view id before any branch runs.
     */
    @OnClick({R.id.address_ll, R.id.discount_card_ll, R.id.underline_pay_ll, R.id.confirm_submit})
    public void OnClick(View view) {
        if (AntiShake.check(view.getId())) {//防抖
            return;
        }
        switch (view.getId()) {
            // Opens the address screen with the current id, or with the literal "noAddress" when
            // none is set.
            case R.id.address_ll:
                //地址
                AddressActivity.startThis(this, addressId.isEmpty() ? "noAddress" : addressId);
                break;
            // Submitting needs an address. In-store payment first fetches system info so
            // vGetSystemInfo can show the QR dialog, and the order is saved only once that dialog
            // reports payment; other methods save at once.
            case R.id.confirm_submit:
                //提交
                if (addressId.isEmpty()) {//需要选择地址
                    ToastUtil.getInstance().showNormal(this, getString(R.string.string_no_address));
                    return;
                }
                if (payWayInt == KeyWordsHelper.UNDERLINE_PAY) {
                    presenter.pGetSystemInfo(this);
                    return;
                }
                startSaveOrder();
                break;
            // The coupon dialog opens only when coupons were loaded and the order is not a
            // straight pay.
            case R.id.discount_card_ll:
                if (couponsList.size() > 0 && !isStraightPay) {
                    //不是直接支付 && 有卡券
                    showCouponsDialog();
                }
                break;
            case R.id.underline_pay_ll:
                //支付方式
                showWayOfPayment();
                break;
        }
    }

    /**
     * Address events update the address block. A deletion resets the screen to the no-address
     * state with an empty addressId, and a change copies the new AddressBean into the views. Both
     * reprice, because addressId is part of the compute request.
     */
    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            // Only hides the default-address label; the selected address and the price stay as
            // they are.
            case MsgEvent.EVENT_REFRESH_CT_ADDRESS_DEFAULT:
                withAddressTv.setVisibility(View.GONE);
                break;
            case MsgEvent.EVENT_REFRESH_ADDRESS_DEL:
                noAddressCt.setVisibility(View.VISIBLE);
                withAddressCt.setVisibility(View.GONE);
                nameTv.setText("");
                addressTv.setText("");
                addressId = "";
                withAddressTv.setVisibility(View.GONE);

                requestCompute();
                break;
            case MsgEvent.EVENT_CHANGE_CURRENT_ADDRESS:
                // A null bean is treated like no address: the empty block shows and addressId
                // becomes "".
                AddressBean bean = (AddressBean) event.get("addressBean");
                withAddressCt.setVisibility(bean == null ? View.GONE : View.VISIBLE);
                noAddressCt.setVisibility(bean == null ? View.VISIBLE : View.GONE);
                nameTv.setText(bean == null ? "" : (bean.getConsignee() + "  " + bean.getPhone()));
                addressTv.setText(bean == null ? "" : (bean.getProvince_name() + bean.getCity_name() + bean.getDistrict_name() + bean.getInfo()));
                addressId = bean == null ? "" : bean.getId();
                withAddressTv.setVisibility(bean != null && bean.isDefault() ? View.VISIBLE : View.GONE);

                requestCompute();
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subscribeRxBus();
        unit = getIntent().getStringExtra("unit");
        // An in-store default from the caller is not kept as the starting method. The screen
        // starts on Alipay, and only defaultUnderLine records the choice, which is later passed to
        // the in-store payment dialog.
        payWayInt = getIntent().getIntExtra("payWayInt", KeyWordsHelper.ALI_PAY);
        if (payWayInt == KeyWordsHelper.UNDERLINE_PAY) {
            payWayInt = KeyWordsHelper.ALI_PAY;
            defaultUnderLine = true;
        }
        currentSelectedDiscount = getIntent().getStringExtra("currentSelectedDiscount");
        preDiscountId = getIntent().getStringExtra("preDiscountId");
        // startThis stores preDiscountId without replacing null, so null marks a normal order and
        // any non-null value, even "", marks a straight pay.
        isStraightPay = preDiscountId != null;
        couponArrowIv.setVisibility(isStraightPay ? View.INVISIBLE : View.VISIBLE);
        // For a straight pay, an empty discount label shows the no-coupon text and hides the
        // coupon row entirely.
        if (isStraightPay) {
            couponTv.setText(currentSelectedDiscount.isEmpty() ? getString(R.string.string_no_need_coupons) : currentSelectedDiscount);
            discountCardLl.setVisibility(currentSelectedDiscount.isEmpty() ? View.GONE : View.VISIBLE);
        }
        skuId = getIntent().getStringExtra("skuId");
        orderId = getIntent().getStringExtra("orderId");
        image = getIntent().getStringExtra("imgUrl");
        productName = getIntent().getStringExtra("product");
        singlePrice = getIntent().getStringExtra("singlePrice");
        productNum = getIntent().getIntExtra("num", 0);
        weight = getIntent().getDoubleExtra("weight", 0);

        // The subtotal is singlePrice times productNum, before StrUtil formatting; for example
        // "12.5" and 4 give 50.0. singlePrice has to parse as a number at this point.
        LoadImageUtils.loadImage(PathUtil.urlPath(image), mImageView);
        productTv.setText(productName);
        singlePriceTv.setText(StrUtil.doubleToString(Double.parseDouble(singlePrice)));
        numberTv.setText(getString(R.string.string_product_number, String.valueOf(productNum)));
        subtotalNumNameTv.setText(getString(R.string.string_subtotal_num_name_str, String.valueOf(productNum) + unit));
        subtotalNumTv.setText(StrUtil.doubleToString(Double.parseDouble(singlePrice) * productNum) + "");
        totalNumTv.setText(getString(R.string.string_total_num_name_str, String.valueOf(productNum) + unit));
        weightTv.setText(getString(R.string.string_total_weight, StrUtil.doubleToString(weight)));
        paymentWayTv.setText(KeyWordsHelper.getWayOfPaymentStr(this, payWayInt));
        // A straight pay loads the address stored on the existing order; a normal order loads the
        // user's default address. Both results end in requestCompute.
        if (isStraightPay) {//直接下单，需要重新获取地址
            presenter.pGetAddressById(orderId);
        } else {
            presenter.pGetAddress();
        }
        // A coupon held in TuLeApp.getGoUse() is preselected unless it is type 1 and the goods
        // subtotal is below its reduceAmount. With singlePrice "30" and 2 items, 60 < "100" clears
        // couponId and shows a toast, while 60 against "50" keeps the coupon's id.
        if (TuLeApp.getGoUse() != null) {
            if (TuLeApp.getGoUse().getType() == 1 && (Double.parseDouble(singlePrice) * productNum < Double.parseDouble(TuLeApp.getGoUse().getReduceAmount()))) {
                couponId = "";
                ToastUtil.getInstance().showNormal(this, getString(R.string.string_coupon_cant_reduce));
            } else {
                couponId = TuLeApp.getGoUse().getId();
            }
        }
        //初始化数据（获取卡券）
        presenter.pGetCoupons(orderId, skuId, productNum);
    }


    //启动
    public static void startThis(Context mContext, String orderId, String imgUrl, String product, String singlePrice, int num,
                                 double weight, String skuId, String preDiscountId, String currentSelectedDiscount, int payWayInt, String unit) {
        // Null strings become "" so initData can call isEmpty and parseDouble on them.
        // preDiscountId alone is passed as given, because whether it is null selects straight-pay
        // mode.
        Intent intent = new Intent(mContext.getApplicationContext(), OrderConfirmActivity.class);
        intent.putExtra("orderId", orderId == null ? "" : orderId);
        intent.putExtra("imgUrl", imgUrl == null ? "" : imgUrl);
        intent.putExtra("product", product == null ? "" : product);
        intent.putExtra("singlePrice", singlePrice == null ? "" : singlePrice);
        intent.putExtra("num", num);
        intent.putExtra("weight", weight);
        intent.putExtra("skuId", skuId == null ? "" : skuId);
        intent.putExtra("preDiscountId", preDiscountId);
        intent.putExtra("currentSelectedDiscount", currentSelectedDiscount == null ? "" : currentSelectedDiscount);
        intent.putExtra("payWayInt", payWayInt);
        intent.putExtra("unit", unit == null ? "" : unit);
        mContext.startActivity(intent);
    }

    /**
     * Registers this screen with CacheActivity, whose finish calls are used once payment ends.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }


    /**
     * The handler is built as a field while the activity is created on the main thread, so the
     * no-argument Handler uses the main looper. handleMessage can therefore update views and start
     * activities for the result sent from the Alipay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj carries the result map from PayTask.payV2, and PayResult reads the status
            // string from it.
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // resultStatus 为“9000”代表支付成功
            switch (resultStatus) {
                // Success also posts EVENT_REFRESH_MINE. Every other branch shows a code-specific
                // toast and opens PaymentResultActivity with false, and all branches then call
                // CacheActivity.finishActivity.
                case "9000":
                    RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
                    ToastUtil.getInstance().showLong(OrderConfirmActivity.this, getString(R.string.string_alipay_9000));
                    PaymentResultActivity.startThis(OrderConfirmActivity.this, true);
                    CacheActivity.finishActivity();
                    break;
                case "8000":
                    ToastUtil.getInstance().showLong(OrderConfirmActivity.this, getString(R.string.string_alipay_8000));
                    PaymentResultActivity.startThis(OrderConfirmActivity.this, false);
                    CacheActivity.finishActivity();
                    break;
                case "4000":
                    ToastUtil.getInstance().showLong(OrderConfirmActivity.this, getString(R.string.string_alipay_4000));
                    PaymentResultActivity.startThis(OrderConfirmActivity.this, false);
                    CacheActivity.finishActivity();
                    break;
                case "5000":
                    ToastUtil.getInstance().showLong(OrderConfirmActivity.this, getString(R.string.string_alipay_5000));
                    PaymentResultActivity.startThis(OrderConfirmActivity.this, false);
                    CacheActivity.finishActivity();
                    break;
                case "6001":
                    ToastUtil.getInstance().showLong(OrderConfirmActivity.this, getString(R.string.string_alipay_6001));
                    PaymentResultActivity.startThis(OrderConfirmActivity.this, false);
                    CacheActivity.finishActivity();
                    break;
                case "6002":
                    ToastUtil.getInstance().showLong(OrderConfirmActivity.this, getString(R.string.string_alipay_6002));
                    PaymentResultActivity.startThis(OrderConfirmActivity.this, false);
                    CacheActivity.finishActivity();
                    break;
                case "6004":
                    ToastUtil.getInstance().showLong(OrderConfirmActivity.this, getString(R.string.string_alipay_6004));
                    PaymentResultActivity.startThis(OrderConfirmActivity.this, false);
                    CacheActivity.finishActivity();
                    break;
                // Any status string not listed above gets the generic failure message.
                default:
                    ToastUtil.getInstance().showLong(OrderConfirmActivity.this, getString(R.string.string_alipay_failed));
                    PaymentResultActivity.startThis(OrderConfirmActivity.this, false);
                    CacheActivity.finishActivity();
                    break;
            }
        }
    };


    /**
     * 计算价格
     */
    private void requestCompute() {
        // Builds the pricing request from current state. A straight pay always sends preDiscountId
        // as couponId, while a normal order sends couponId only when one is chosen, so "" prices
        // the order without a coupon. addressId may be "" when no address is set.
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        if (isStraightPay) {
            map.put("couponId", preDiscountId);
        } else if (!couponId.isEmpty()) map.put("couponId", couponId);
        map.put("id", orderId);
        map.put("productNum", String.valueOf(productNum));
        map.put("addressId", addressId);
        presenter.pPriceCompute(map);
    }


    /**
     * 显示卡券弹窗
     */
    private void showCouponsDialog() {
        // Any previous dialog is dismissed first, so only one coupon dialog is attached at a time.
        if (couponsDialog != null) {
            couponsDialog.dismiss();
        }
        couponsDialog = new CouponsDialog();
        Bundle bundle = new Bundle();
        // The cast works because couponsList is the ArrayList made in its field initializer. When
        // the dialog can open, the list ends with the blank entry appended by vGetCoupons.
        bundle.putParcelableArrayList("coupons", (ArrayList<? extends Parcelable>) couponsList);
        couponsDialog.setArguments(bundle);
        couponsDialog.setOnClickListener(new CouponsDialog.OnClickListener() {
            @Override
            public void onCertain(CouponsBean couponsBean, int position) {
                //卡券
                couponsList.set(position, couponsBean);
                // The returned bean replaces the entry at its position so the next dialog shows
                // the same selection. An entry with an empty id means no coupon.
                couponId = couponsBean.getId();
                if (couponId.isEmpty()) {
                    couponId = "";
                    couponTv.setText(getString(R.string.string_no_need_coupons));
                } else {
                    couponId = couponsBean.getId();
                    // Type 1 coupons show the name, the reduceAmount threshold and the deducted
                    // amount; other types show only the name and the deducted amount.
                    couponTv.setText(couponsBean.getType() == 1 ? getString(R.string.string_coupons_special, couponsBean.getName(), StrUtil.formatNumber(couponsBean.getReduceAmount()), StrUtil.formatNumber(couponsBean.getDeductibleAmount())) :
                            getString(R.string.string_coupons_normal, couponsBean.getName(), StrUtil.formatNumber(couponsBean.getDeductibleAmount())));
                }
                requestCompute();//触发
            }
        });
        couponsDialog.show(getSupportFragmentManager(), CouponsDialog.class.getSimpleName());
    }

    /**
     * 显示支付方式弹窗
     */
    private void showWayOfPayment() {
        if (wayOfPaymentDialog != null) {
            wayOfPaymentDialog.dismiss();
        }
        wayOfPaymentDialog = new WayOfPaymentDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("selectPosition", payWayInt);
        wayOfPaymentDialog.setArguments(bundle);
        // Confirming a method only updates the label and payWayInt, with no repricing; the new
        // value is read when submit builds the save request.
        wayOfPaymentDialog.setOnClickListener(new WayOfPaymentDialog.OnClickListener() {
            @Override
            public void onCertainPayment(int positionInt) {
                //选择弹窗确定
                paymentWayTv.setText(KeyWordsHelper.getWayOfPaymentStr(OrderConfirmActivity.this, positionInt));
                payWayInt = positionInt;
            }
        });
        wayOfPaymentDialog.showThis(getSupportFragmentManager(), WayOfPaymentDialog.class.getSimpleName(), payWayInt);
    }

    /**
     * 调起支付宝
     */
    private void startPay(final String orderInfo) {
        // payV2 blocks until Alipay finishes, so it runs on a new thread and hands its result map
        // to mHandler instead of touching views here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderConfirmActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // handleMessage never checks what, so every message it receives is treated as a
                // pay result.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 保存订单
     */
    private void startSaveOrder() {
        // Unlike requestCompute, a straight pay sends no couponId here. The note from messageEdt
        // and the current payType are added, and the saved order comes back in vSaveOrder.
        Map<String, Object> map = new HashMap<>();
        map.put("productNum", String.valueOf(productNum));
        map.put("skuId", skuId);
        if (!isStraightPay && !couponId.isEmpty()) map.put("couponId", couponId);
        map.put("description", String.valueOf(messageEdt.getText()));
        map.put("addressId", addressId);
        map.put("id", orderId);
        map.put("payType", payWayInt);
        presenter.pSaveOrder(map);
    }


    /**
     * Receives the Alipay order string from the presenter and starts the payment thread.
     */
    @Override
    public void vAliPay(String data) {
        startPay(data);
    }

    /**
     * Default-address result for a normal order. The address line is only bean.getInfo(), and when
     * bean is null the default label keeps its previous visibility. Repricing follows because
     * addressId may have changed.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void vGetAddress(DefaultAddressBean bean) {
        withAddressCt.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        noAddressCt.setVisibility(bean == null ? View.VISIBLE : View.GONE);
        nameTv.setText(bean == null ? "" : (bean.getConsignee() + "  " + bean.getPhone()));
        addressTv.setText(bean == null ? "" : bean.getInfo());
        addressId = bean == null ? "" : bean.getId();
        if (bean != null) {
            withAddressTv.setVisibility(bean.isDefault() ? View.VISIBLE : View.GONE);
        }

        requestCompute();
    }

    /**
     * Address result for a straight pay, with the line built from province, city, district and
     * detail.
     */
    @Override
    public void vGetAddressById(AddressBean addressBean) {
        withAddressCt.setVisibility(addressBean == null ? View.GONE : View.VISIBLE);
        noAddressCt.setVisibility(addressBean == null ? View.VISIBLE : View.GONE);
        nameTv.setText(addressBean == null ? "" : (addressBean.getConsignee() + "  " + addressBean.getPhone()));
        addressTv.setText(addressBean == null ? "" : (addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name() + addressBean.getInfo()));
        addressId = addressBean == null ? "" : addressBean.getId();
        if (addressBean != null) {
            withAddressTv.setVisibility(addressBean.isDefault() ? View.VISIBLE : View.GONE);
        }

        requestCompute();
    }

    /**
     * Null or empty results leave the list and the label untouched. Otherwise the list is refilled
     * and one coupon is selected: with no couponId yet, the first coupon is picked; with a
     * TuLeApp.getGoUse() coupon, its matching entry is marked, or it is inserted at index 0.
     */
    @Override
    public void vGetCoupons(List<CouponsBean> couponsBeans) {
        if (couponsBeans == null) return;
        if (couponsBeans.size() == 0) return;
        couponsList.clear();
        couponTv.setText(R.string.string_no_need_coupons);
        couponsList.addAll(couponsBeans);
        // This default CouponsBean is appended as the last entry only after the selection logic,
        // so it never shifts the indexes used below.
        CouponsBean bean = new CouponsBean();

        if (couponId.isEmpty()) {//是否有自定义优惠卷
            // Example: server ids [A, B] make couponId A, show A's label and price the order with
            // A.
            couponsBeans.get(0).setSelect(true);
            couponId = couponsBeans.get(0).getId();
            couponTv.setText(couponsBeans.get(0).getType() == 1 ? getString(R.string.string_coupons_special, couponsBeans.get(0).getName(), StrUtil.formatNumber(couponsBeans.get(0).getReduceAmount()), StrUtil.formatNumber(couponsBeans.get(0).getDeductibleAmount())) :
                    getString(R.string.string_coupons_normal, couponsBeans.get(0).getName(), StrUtil.formatNumber(couponsBeans.get(0).getDeductibleAmount())));
            requestCompute();
        } else if (TuLeApp.getGoUse() != null) {
            CouponsBean goUseBean = TuLeApp.getGoUse();
            boolean same = false;
            // The match is searched in couponsList but marked through couponsBeans. Both hold the
            // same bean objects at the same indexes, because the list was cleared and then filled
            // with addAll in order.
            for (int i = 0; i < couponsList.size(); i++) {
                if (couponsList.get(i).getId().equals(goUseBean.getId())) {
                    same = true;
                    couponsBeans.get(i).setSelect(true);
                    break;
                }
            }
            // A goUse coupon missing from the server list is put in front and marked selected, so
            // the dialog still offers it.
            if (!same) {
                goUseBean.setSelect(true);
                couponsList.add(0, goUseBean);
            }
            couponTv.setText(goUseBean.getType() == 1 ? getString(R.string.string_coupons_special, goUseBean.getName(), StrUtil.formatNumber(goUseBean.getReduceAmount()), StrUtil.formatNumber(goUseBean.getDeductibleAmount())) :
                    getString(R.string.string_coupons_normal, goUseBean.getName(), StrUtil.formatNumber(goUseBean.getDeductibleAmount())));
            requestCompute();
        }
        couponsList.add(bean);
    }

    /**
     * An empty payment QR code stops submission with a toast. Otherwise the in-store dialog shows
     * the code, and confirming payment saves the order with the current payWayInt, which is the
     * in-store method on this path.
     */
    @Override
    public void vGetSystemInfo(SystemBean bean) {
        if (bean.getPayQrCode().isEmpty()) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_get_code_failed));
            return;
        }
        if (underlinePayDialog != null) {
            underlinePayDialog.dismiss();
        }
        underlinePayDialog = new UnderlinePaymentDialog();
        underlinePayDialog.setOnClickListener(new UnderlinePaymentDialog.OnClickListener() {
            @Override
            public void onPayFinished() {
                //线下支付已完成
                startSaveOrder();
            }
        });
        // defaultUnderLine tells the dialog whether the caller launched the screen with in-store
        // payment.
        underlinePayDialog.showThis(getSupportFragmentManager(), UnderlinePaymentDialog.class.getSimpleName(), bean.getPayQrCode(), defaultUnderLine);
    }


    /**
     * All amounts arrive as strings and are shown unchanged; freight and discount must parse as
     * numbers for the symbol checks. A symbol appears only for a positive amount, so freight "0"
     * hides the freight symbol while "8.00" shows it. payPrice in finalCountTv is read back later
     * by vSaveOrder.
     */
    @Override
    public void vPriceCompute(ComputeBean bean) {
        String totalPrice = bean.getTotalPrice();//原价格
        String freight = bean.getFreight();//运费
        String discountPrice = bean.getDiscountPrice();//优惠金额
        String payPrice = bean.getPayPrice();//最终价格

        totalSumTv.setText(totalPrice);//原价格
        freightTv.setText(freight);//运费
        freightSymbolTv.setVisibility(Double.parseDouble(freight) > 0 ? View.VISIBLE : View.INVISIBLE);
        discountAmountTv.setText(discountPrice);//优惠金额
        discountSymbolTv.setVisibility(Double.parseDouble(discountPrice) > 0 ? View.VISIBLE : View.INVISIBLE);
        finalCountTv.setText(payPrice);//最终价格

        // A straight pay keeps the launcher's discount label in the coupon row after every price
        // update.
        if (isStraightPay) {
            couponTv.setText(currentSelectedDiscount);
        }
    }

    /**
     * Runs after the server has saved the order. The returned id drives the next payment step, and
     * the branch follows payWayInt at this moment.
     */
    @Override
    public void vSaveOrder(OrderSavedResultBean bean) {
        String id = bean.getId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        switch (payWayInt) {
            case KeyWordsHelper.UNDERLINE_PAY:
                //到店支付
                CacheActivity.finishActivity();
                // In-store orders close the cached screens, open MyCustomizeActivity at 0 and post
                // event EVENT_MAIN_TAB with position 1.
                MyCustomizeActivity.startThis(this, MyCustomizeActivity.PAY_WAITING);
                MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_MAIN_TAB);
                msgEvent.put("position", 1);
                RxBus.getInstance().post(msgEvent);
                finish();
                break;
            case KeyWordsHelper.WX_PAY:
                //微信支付
                presenter.pWxPayInfo(id);
                break;
            // The payable amount comes from finalCountTv, so it reflects the latest vPriceCompute
            // result. A value such as "0.00" skips Alipay and goes through pUpdateOrderStatus, and
            // any positive amount requests Alipay order data.
            case KeyWordsHelper.ALI_PAY:
                //支付宝支付
                if (Double.parseDouble(String.valueOf(finalCountTv.getText())) <= 0) {//价格为0=不需要付款
                    presenter.pUpdateOrderStatus(id);
                } else {
                    presenter.pAliPay(map);
                }
                break;
        }
    }

    /**
     * Payment routing for a straight pay, keyed by the launch orderId rather than a newly saved
     * id. The in-store branch closes the cached OrderDetailActivity, switches the main tab and
     * finishes this screen.
     */
    @Override
    public void vStraightOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        switch (payWayInt) {
            case KeyWordsHelper.UNDERLINE_PAY:
                //到店支付
                CacheActivity.finishSingleActivityByClass(OrderDetailActivity.class);
                MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_MAIN_TAB);
                msgEvent.put("position", 1);
                RxBus.getInstance().post(msgEvent);
                finish();
                break;
            case KeyWordsHelper.WX_PAY:
                //微信支付
                presenter.pWxPayInfo(orderId);
                break;
            case KeyWordsHelper.ALI_PAY:
                //支付宝支付
                presenter.pAliPay(map);
                break;
        }
    }

    /**
     * Zero-amount orders end here with the same refresh event, toast and success result screen as
     * Alipay status "9000".
     */
    @Override
    public void vUpdateOrderStatus(String data) {
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
        ToastUtil.getInstance().showLong(this, getString(R.string.string_alipay_9000));
        PaymentResultActivity.startThis(this, true);
        CacheActivity.finishActivity();
    }

    /**
     * Copies the WeChat prepay fields returned by the server into WXPayUtils and launches the
     * payment; no WeChat result is handled in this activity.
     */
    @Override
    public void vWxPayInfo(WxInfoBean wxInfoBean) {
        new WXPayUtils.WXPayBuilder()
                .setAppId("YOUR_WECHAT_APP_ID")
                .setPartnerId(wxInfoBean.getPartnerid())
                .setPrepayId(wxInfoBean.getPrepayid())
                .setPackageValue(wxInfoBean.getPackageX())
                .setNonceStr(wxInfoBean.getNoncestr())
                .setTimeStamp(wxInfoBean.getTimestamp())
                .setSign(wxInfoBean.getSign())
                .build().toWXPayNotSign(this);
    }
}
