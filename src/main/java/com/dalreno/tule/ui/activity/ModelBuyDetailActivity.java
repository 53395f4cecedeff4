/*
 * Shows the detail page of a customised product and passes the chosen variant on to order
 * confirmation. The static starter puts the order id, product id and image into the intent.
 * initData reads them back and asks the presenter for product info, which arrives in
 * vGetProductInfo and fills the texts, image and SKU list. The buy button opens a ModelBuyDialog
 * over the shared skuVoList and count. The dialog's callbacks write back into both, and onCertain
 * checks stock before opening OrderConfirmActivity.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.StrUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.widget.DYLoadingView;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.ModelBuyBean;
import com.dalreno.tule.mvp.contract.ModelBuyDetailContract;
import com.dalreno.tule.mvp.presenter.ModelBuyDetailPresenterImpl;
import com.dalreno.tule.ui.dialog.ModelBuyDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.HtmlFromUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class ModelBuyDetailActivity extends BaseMVPActivity<ModelBuyDetailPresenterImpl> implements ModelBuyDetailContract.View {

    @BindView(R.id.mImageView)
    public ShapedImageView mImageView;
    @BindView(R.id.price_tv)
    public TextView priceTv;
    @BindView(R.id.origin_tv)
    public TextView originTv;
    @BindView(R.id.price_point_tv)
    public TextView pricePointTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_content_tv)
    public TextView titleContentTv;
    @BindView(R.id.web_tv)
    public TextView webTv;
    @BindView(R.id.buy_ll)
    public LinearLayout buyLl;
    @BindView(R.id.dy_loading_ct)
    public ConstraintLayout dyLoadingViewCt;
    @BindView(R.id.loading_dy_view)
    public DYLoadingView dyLoadingView;
    @BindView(R.id.loading_txt)
    public TextView loadingTxt;

    /**
     * Filled from the intent in initData; orderId is later handed to order confirmation, while
     * productId only drives the product fetch.
     */
    private String orderId="";
    private String productId="";
    private String image="";
    /**
     * Holds the loaded product's SKUs in server order; it stays empty until vGetProductInfo gets a
     * non-empty list, and the buy button refuses to open the dialog while it is empty.
     */
    private List<ModelBuyBean.SkuVoListBean> skuVoList=new ArrayList<>();
    private String unit="";
    /**
     * Quantity chosen in the dialog; it starts at 1, survives between openings of the dialog and
     * multiplies the struck-through original price.
     */
    private int count=1;
    /**
     * Only one dialog is kept; each buy tap dismisses the previous one before building another.
     */
    private ModelBuyDialog mDialog;

    /**
     * 跳转
     */
    public static void startThis(Context mContext, String orderId,String productId,String image){
        Intent intent=new Intent(mContext.getApplicationContext(),ModelBuyDetailActivity.class);
        // Null arguments become empty strings so the receiving activity always reads a non-null
        // extra.
        intent.putExtra("orderId",orderId==null?"":orderId);
        intent.putExtra("productId",productId==null?"":productId);
        intent.putExtra("image",image==null?"":image);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_model_buy_detail2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(ModelBuyDetailActivity.this);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        msgEvent.getEvent();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subscribeRxBus();
        // Strike-through marks the original price as the crossed-out one beside the current price.
        originTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
        loadingTxt.setText(R.string.string_loading_detail);
        orderId=getIntent().getStringExtra("orderId");
        productId=getIntent().getStringExtra("productId");
        image=getIntent().getStringExtra("image");
        // The answer comes back through vGetProductInfo, so productId must be read from the intent
        // before this call.
        presenter.pGetProductInfo(ModelBuyDetailActivity.this,productId);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public ModelBuyDetailPresenterImpl createPresenter() {
        return new ModelBuyDetailPresenterImpl(ModelBuyDetailActivity.this);
    }

    @Override
    public void vGetProductInfo(ModelBuyBean modelBuyBean) {
        LoadImageUtils.loadImage(PathUtil.urlPath(image),mImageView);
        titleTv.setText(modelBuyBean.getTitle());
        titleContentTv.setText(modelBuyBean.getTwoTitle());

        HtmlFromUtils.setTextFromHtml(ModelBuyDetailActivity.this,webTv,modelBuyBean.getContent(),
                40,RxBus.getInstance());
        // A null or empty SKU list stops after the text content, leaving both prices blank and
        // skuVoList empty.
        if(modelBuyBean.getSkuVoList()==null){
            return;
        }
        if(modelBuyBean.getSkuVoList().size()==0){
            return;
        }

        // The first SKU is marked selected and default so the dialog opens with it preselected.
        ModelBuyBean.SkuVoListBean bean=modelBuyBean.getSkuVoList().get(0);
        bean.setSelect(true);
        bean.setIsDefaut(true);
        modelBuyBean.getSkuVoList().set(0,bean);

        skuVoList.addAll(modelBuyBean.getSkuVoList());

        // The current price is shown for a quantity of 1 while the original price uses count; both
        // price strings must parse as doubles.
        judgeMoney(Double.parseDouble(skuVoList.get(0).getNowPrice()),1);
        originTv.setText(StrUtil.doubleToString(Double.parseDouble(skuVoList.get(0).
                getPrice())*count));
        unit=modelBuyBean.getUnit();
    }

    @OnClick({R.id.buy_ll})
    public void onClick(View view) {
        // Taps that AntiShake.check flags for this id are ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if(view.getId()==R.id.buy_ll){
            if(mDialog!=null){
                mDialog.dismiss();
            }
            if(skuVoList.size()==0){
                ToastUtil.getInstance().showNormal(ModelBuyDetailActivity.this,getString(R.string.string_no_sku_spec1));
                return;
            }
            mDialog=new ModelBuyDialog();
            mDialog.setOnClickListener(new ModelBuyDialog.OnClickListener() {
                @Override
                public void onCertain(ModelBuyBean.SkuVoListBean bean,int quantity) {
                    // count is stored before validation, so even a rejected quantity is what the
                    // dialog reopens with.
                    count=quantity;
                    if(skuVoList.size()==0){
                        ToastUtil.getInstance().showNormal(ModelBuyDetailActivity.this,
                                getString(R.string.string_stoke_notice));
                        return;
                    }

                    if(quantity==0){
                        ToastUtil.getInstance().showNormal(ModelBuyDetailActivity.this,
                                getString(R.string.string_shop_car_num_notice));
                        return;
                    }

                    // Stock arrives as a string and must parse as an integer; e.g. stock "2" with
                    // quantity 3 is refused with the stock notice.
                    if(Integer.parseInt(bean.getStock())<quantity){
                        ToastUtil.getInstance().showNormal(ModelBuyDetailActivity.this,
                                getString(R.string.string_stoke_notice));
                        return;
                    }

                    // Total weight is unit weight times quantity, e.g. 0.5 × 3 = 1.5.
                    double weight=bean.getWeight()*quantity;
                    // This local shadows the field, so the selected SKU's id, not the product id
                    // from the intent, goes to order confirmation.
                    String productId=bean.getId();
                    OrderConfirmActivity.startThis(ModelBuyDetailActivity.this,orderId,image,
                            String.valueOf(titleTv.getText()),bean.getNowPrice(),quantity,weight,
                            productId,null,
                            "",2,unit);


                }

                @Override
                public void onChangePrice(ModelBuyBean.SkuVoListBean bean, int quantity, int position) {
                    // Keeps the list in step with the dialog so a reopened dialog shows the last
                    // selection.
                    skuVoList.set(position,bean);
                    count=quantity;
                }
            });
            // The dialog gets the same list instance and the current count, so its edits are
            // visible here.
            mDialog.showThis(getSupportFragmentManager(),ModelBuyDialog.class.getSimpleName(),skuVoList,count,unit);

        }
    }

    /**
     * 将价格拆分为整数部分和小数部分显示
     * @param price 价格
     * @param quantity 数量
     */
    @SuppressLint("SetTextI18n")
    private void judgeMoney(double price, int quantity) {
        // Splits the decimal text at the point: 12.5 × 1 gives "12.5", so priceTv shows "12" and
        // decimalPart is ".5", which is parsed, formatted by StrUtil.doubleToString and shown
        // without its first character.
        String string=String.valueOf(price*quantity);
        String integerPart=string.substring(0,string.indexOf("."));
        String decimalPart=string.substring(string.indexOf("."));

        priceTv.setText(integerPart);
        String decimalString=StrUtil.doubleToString(Double.parseDouble(decimalPart));
        pricePointTv.setText(decimalString.substring(1,decimalString.length()));

    }

    /**
     * 显示加载View
     */
    private void showAniLoading(){
        // Container visibility and the loading animation are switched together, here and in
        // hideAniLoading.
        dyLoadingViewCt.setVisibility(View.VISIBLE);
        dyLoadingView.start();

    }

    /**
     * 隐藏加载View
     */
    private void hideAniLoading(){
        dyLoadingViewCt.setVisibility(View.GONE);
        dyLoadingView.stop();
    }
}
