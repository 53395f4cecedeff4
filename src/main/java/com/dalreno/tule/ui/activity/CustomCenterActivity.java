/*
 * Shows a product page in a NestedScrollWebView in one of two modes: a plain URL page, or, when a
 * richText extra is present, product content with a header, a price and spec buy bar and a share
 * button. Page scripts reach the activity through the object registered as JSBridge.
 * submitCustomization sends ids to the presenter, vSubmit turns a saved record into a
 * product-details request, and vGetProductInfo builds spec and SKU lists and relaunches this
 * activity in product mode through the long startThis. The buy dialog's selection state is kept in
 * fields between openings and handed back each time it is shown, while judgeMoney renders the
 * total for the chosen SKU and quantity.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.BuyDialogBean;
import com.dalreno.tule.entity.CenterProductInfoBean;
import com.dalreno.tule.entity.CustomizeOSaveBean;
import com.dalreno.tule.entity.DialogSelectedBean;
import com.dalreno.tule.js.CustomCenterJsBridge;
import com.dalreno.tule.js.CustomCenterJsCallBack;
import com.dalreno.tule.mvp.contract.BuyDContract;
import com.dalreno.tule.mvp.contract.CustomCenterContract;
import com.dalreno.tule.mvp.presenter.CustomCenterPresenterImpl;
import com.dalreno.tule.ui.dialog.BuyDialog;
import com.dalreno.tule.ui.dialog.ShareWxDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.widget.NestedScrollWebView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定制中心页面，展示商品详情并提供规格选择与分享
 */
public class CustomCenterActivity extends BaseMVPActivity<CustomCenterPresenterImpl> implements CustomCenterContract.View, CustomCenterJsCallBack {

    /**
     * Also used as the fragment tag for the share dialog.
     */
    private static final String TAG = "CustomCenterActivity";

    /**
     * Launches the page without spec or SKU data, so initData skips the bundle branch. Null
     * arguments become empty strings, and an empty richText hides the buy bar, header and share
     * button.
     */
    public static void startThis(Context context, String imagePath, String url, String richText) {
        Intent intent = new Intent(context.getApplicationContext(), CustomCenterActivity.class);
        intent.putExtra("imagePath", imagePath == null ? "" : imagePath);
        intent.putExtra("url", url == null ? "" : url);
        intent.putExtra("richText", richText == null ? "" : richText);
        context.startActivity(intent);
    }

    @BindView(R.id.mWebView)
    public NestedScrollWebView mWebView;
    @BindView(R.id.buy_ll)
    public LinearLayout buyLl;
    @BindView(R.id.top_part_ll)
    public LinearLayout topPartLl;
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.price_tv)
    public TextView priceTv;
    @BindView(R.id.price_point_tv)
    public TextView pricePointTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_content_tv)
    public TextView titleContentTv;
    @BindView(R.id.share_iv)
    public ImageView shareIv;

    private boolean isShownPro = false;
    private BuyDialog buyDialog;
    /**
     * Spec groups handed to the buy dialog; showBuyDialog refuses to open while this list or
     * skuList is empty.
     */
    private List<BuyDialogBean> specJsonList = new ArrayList<>();
    private List<CenterProductInfoBean.SkuVoListBean> skuList = new ArrayList();
    private String richText = "";
    private String image = "";
    private String orderId = "";
    private String title = "";
    private String titleContent = "";
    private String productId = "";
    private ShareWxDialog shareWxDialog;

    @Override
    public CustomCenterPresenterImpl createPresenter() {
        return new CustomCenterPresenterImpl(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_center;
    }

    @SuppressLint({"JavascriptInterface", "SetTextI18n"})
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        CustomCenterJsBridge mJsBridge = new CustomCenterJsBridge(this);
        mWebView.addJavascriptInterface(mJsBridge, "JSBridge");

        // Reads the extra and turns null into an empty string in one expression; an empty richText
        // means plain URL mode.
        richText = (richText = getIntent().getStringExtra("richText")) == null ? "" : richText;

        buyLl.setVisibility(richText.isEmpty() ? View.GONE : View.VISIBLE);
        topPartLl.setVisibility(richText.isEmpty() ? View.GONE : View.VISIBLE);
        shareIv.setVisibility(richText.isEmpty() ? View.GONE : View.VISIBLE);

        // These extras are only put by the long startThis. In product mode they fill the header
        // and are reused later for sharing.
        if(!richText.isEmpty()){
            image = getIntent().getStringExtra("imagePath");
            orderId = getIntent().getStringExtra("orderId");
            title = getIntent().getStringExtra("title");
            titleContent = getIntent().getStringExtra("titleContent");
            productId = getIntent().getStringExtra("productId");

            LoadImageUtils.loadImage(PathUtil.urlPath(image), imageView);
            titleTv.setText(title);
        }

        //使用bundle传输数据
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Present only when launched by the long startThis. It restores the dialog inputs, shows
        // the default selection text, and shows the default SKU's price times number, which is
        // still its initial 1 here.
        if (!(bundle == null)) {
            specJsonList = bundle.getParcelableArrayList("specJsonList") == null ? new ArrayList<>() : bundle.getParcelableArrayList("specJsonList");
            skuList = bundle.getParcelableArrayList("skuList") == null ? new ArrayList<>() : bundle.getParcelableArrayList("skuList");
            selectedSpecifiesBeanList = bundle.getParcelableArrayList("selectedSpecifiesBeanList") == null ? new ArrayList<>() : bundle.getParcelableArrayList("selectedSpecifiesBeanList");
            // Read from the Intent itself rather than the bundle, because the long startThis puts
            // the default SKU there as a direct extra.
            defaultSkuSelected = getIntent().getParcelableExtra("defaultSkuSelected") == null ? new CenterProductInfoBean.SkuVoListBean() : (CenterProductInfoBean.SkuVoListBean) getIntent().getParcelableExtra("defaultSkuSelected");
            setShowCurrent();
            judgeMoney(Double.parseDouble(defaultSkuSelected.getPrice()), number);
        }

        String url = getIntent().getStringExtra("url");
        initNestedWebView(mWebView, url, richText);

        // onPageFinished pads the page bottom by the buy bar's height, converted from px to dip,
        // so the last content can scroll clear of the bar; in URL mode the bar is gone and the
        // padding is 0px. The trailing void 0 keeps the javascript: URL from replacing the page
        // with a result value.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //页面底部留出购买栏的高度
                mWebView.loadUrl("javascript:document.body.style.paddingBottom=\"" + DensityUtil.px2dip(CustomCenterActivity.this, buyLl.getHeight()) + "px\"; void 0");
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void judgeMoney(double special, int number) {
        BigDecimal total = BigDecimal.valueOf(special).multiply(BigDecimal.valueOf(number));
        // Raises a scale below 1 to 1 so the string always contains a point for the substring
        // calls. For example, 1.0E10 has scale -9 and becomes "10000000000.0".
        if (total.scale() < 1) total = total.setScale(1);
        String payMoney = total.toPlainString();
        String currency = payMoney.substring(0, payMoney.indexOf("."));
        String point = payMoney.substring(payMoney.indexOf("."));
        priceTv.setText(currency);
        pricePointTv.setText(point);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.return_iv, R.id.buy_ll, R.id.share_iv})
    public void onClick(View view) {
        // Drops the click when AntiShake.check reports true for this view id.
        if (AntiShake.check(view.getId())) {
            return;
        } else {
            switch (view.getId()) {
                // The back arrow steps through web history first and closes the activity only when
                // there is none.
                case R.id.return_iv:
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                    break;
                case R.id.buy_ll:
                    showBuyDialog();
                    break;
                case R.id.share_iv:
                    // Sharing works only in product mode, and any earlier share dialog is
                    // dismissed before a new one is shown. The shared path carries productId, and
                    // the card uses the header title, subtitle and image.
                    if (!richText.isEmpty()) {
                        if (shareWxDialog != null) shareWxDialog.dismiss();
                        shareWxDialog = new ShareWxDialog();
                        shareWxDialog.showThis(getSupportFragmentManager(), CustomCenterActivity.TAG, "https://preview.example/welcome", "/pages/home/index/index?type=commodity&id=" + productId, title, titleContent, null, PathUtil.imgPath(image));
                    }
                    break;
            }
        }
    }

    /**
     * Latest quantity reported by the dialog's onNumChanged.
     */
    private int buyNum = 1;

    /**
     * Rebuilds the dialog on each call from the stored selection state, so it reopens where the
     * user left it. The ArrayList casts need each list field to hold an ArrayList at this point.
     */
    private void showBuyDialog() {
        if (null != buyDialog) buyDialog.dismiss();
        // Without spec groups or SKUs there is nothing to pick, so a toast is shown instead of the
        // dialog.
        if (specJsonList.size() == 0 || skuList.size() == 0) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_no_sku_spec));
            return;
        }
        //使用bundle传输数据
        buyDialog = new BuyDialog();
        Bundle data = new Bundle();
        data.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) specJsonList);
        data.putParcelableArrayList("sku", (ArrayList<? extends Parcelable>) skuList);
        data.putParcelableArrayList("selectedSpecifiesBeanList", (ArrayList<? extends Parcelable>) selectedSpecifiesBeanList);
        data.putParcelable("defaultSkuSelected", defaultSkuSelected);
        data.putInt("judgeNum", dialogJudgeNum);
        data.putStringArrayList("preSelectedFathers", (ArrayList<String>) dialogPreData);
        data.putInt("defaultSelectedLoaded", defaultLoadedCount);
        data.putInt("number", number);
        buyDialog.setArguments(data);
        buyDialog.setOnClickListener(new BuyDialog.OnClickListener() {
            @Override
            public void onJudgeChanged(int judgeNum, List<String> preFatherShow, int defaultSelectedLoaded, List<DialogSelectedBean> selectedSpecifies, CenterProductInfoBean.SkuVoListBean defaultSkuSelected) {
                // Copies the dialog's intermediate selection state into the activity fields, which
                // the next showBuyDialog passes back, and refreshes the selection text.
                dialogJudgeNum = judgeNum;
                dialogPreData = preFatherShow;
                defaultLoadedCount = defaultSelectedLoaded;
                selectedSpecifiesBeanList = selectedSpecifies;
                CustomCenterActivity.this.defaultSkuSelected = defaultSkuSelected;
                setShowCurrent();
            }

            @Override
            public void onNumChanged(int num) {
                buyNum = num;
            }

            @Override
            public void onCertain(CenterProductInfoBean.SkuVoListBean item, int number) {
                // A confirmed quantity of 0 shows a notice and leaves the price text as it was,
                // although number is already set to 0 and is passed to the next dialog.
                CustomCenterActivity.this.number = number;
                result = item;
                if (CustomCenterActivity.this.number == 0) {
                    ToastUtil.getInstance().showNormal(CustomCenterActivity.this, getString(R.string.string_shop_car_num_notice));
                } else {
                    judgeMoney(Double.parseDouble(item.getPrice()), CustomCenterActivity.this.number);
                }
            }

            @Override
            public void onDismiss(CenterProductInfoBean.SkuVoListBean item, int number) {
                // Closing the dialog also applies its current SKU and quantity, recomputing the
                // price without the zero check that onCertain makes.
                CustomCenterActivity.this.number = number;
                result = item;
                judgeMoney(Double.parseDouble(item.getPrice()), CustomCenterActivity.this.number);
            }
        });
        buyDialog.show(getSupportFragmentManager(), BuyDContract.class.getSimpleName());
    }

    /**
     * Dialog state kept between openings. These values come from onJudgeChanged and are handed
     * back unchanged under judgeNum, preSelectedFathers and defaultSelectedLoaded.
     */
    private int dialogJudgeNum = 0;
    private List<String> dialogPreData = new ArrayList<>();
    private int defaultLoadedCount = 0;
    private List<DialogSelectedBean> selectedSpecifiesBeanList = new ArrayList<>();
    /**
     * SKU whose price is shown at startup and with which the dialog opens; it is an empty bean
     * when none was passed.
     */
    private CenterProductInfoBean.SkuVoListBean defaultSkuSelected = new CenterProductInfoBean.SkuVoListBean();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance with CacheActivity after the base setup.
        CacheActivity.addActivity(this);
    }

    /**
     * 监听返回键
     * webView.canGoBack()的作用是是否可以返回，如果可以则返回到上一个页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否响应按下的事件，通常goBack()将显示WebView之前访问过的历史记录
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            //后退
            mWebView.goBack();
            // Returning true consumes the back key, so the activity stays open while web history
            // remains.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Quantity used for the price and passed to the dialog. It starts at 1 and is replaced by
     * onCertain or onDismiss, including with 0.
     */
    private int number = 1;
    /**
     * Last SKU confirmed in or left by the dialog.
     */
    private CenterProductInfoBean.SkuVoListBean result = new CenterProductInfoBean.SkuVoListBean();

    /**
     * Joins the selected values with single spaces and no trailing space, so values Red and 500ml
     * give "Red 500ml". An empty list clears the text.
     */
    private void setShowCurrent() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedSpecifiesBeanList.size(); i++) {
            if (i < selectedSpecifiesBeanList.size() - 1) {
                sb.append(selectedSpecifiesBeanList.get(i).getValue());
                sb.append(" ");
            } else {
                sb.append(selectedSpecifiesBeanList.get(i).getValue());
            }
        }
        titleContentTv.setText(sb);
    }

    @Override
    public void submitCustomization(String bottleSizeId, String workId) {
        if (workId.isEmpty()) {
            ToastUtil.getInstance().showNormalApp(this, this.getString(R.string.string_get_work_failed));
        } else if (bottleSizeId.isEmpty()) {
            ToastUtil.getInstance().showNormalApp(this, this.getString(R.string.string_get_bottleSizeId_failed));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("bottleSizeId", bottleSizeId);
            map.put("workId", workId);
            presenter.pSubmit(this, map);
        }
    }

    @Override
    public void vGetProductInfo(String orderId, CenterProductInfoBean obj) {

        // When speciOptions is empty the spec list is not replaced, so the field's current list is
        // passed on.
        if (!obj.getSpeciOptions().isEmpty()) {
            specJsonList = obj.getSpecList();

            //根据是否选择定制去除OptionsBean节点
            for (int i = 0; i < specJsonList.size(); i++) {
                for (int j = 0; j < specJsonList.get(i).getOptions().size(); j++) {
                    if (!specJsonList.get(i).getOptions().get(j).isIsSelected()) {
                        specJsonList.get(i).getOptions().remove(j);
                        j--;
                    }
                }
            }
        }

        List<CenterProductInfoBean.SkuVoListBean> skuList = obj.getSkuVoList();

        //遍历获得默认的sku
        CenterProductInfoBean.SkuVoListBean defaultSkuSelected = new CenterProductInfoBean.SkuVoListBean();
        // The first SKU flagged default wins; with none, an empty bean is passed on.
        for (int i = 0; i < skuList.size(); i++) {
            if (skuList.get(i).isDefault()) {
                defaultSkuSelected = skuList.get(i);
                break;
            }
        }

        //遍历获得默认被选中的规格
        selectedSpecifiesBeanList = new ArrayList<>();
        // Collects the default SKU's rule values in order, with empty names for now.
        for (int i = 0; i < skuList.size(); i++) {
            if (skuList.get(i).isDefault()) {
                for (int j = 0; j < skuList.get(i).getSpecificationRule().size(); j++) {
                    DialogSelectedBean dialogSelectedBean = new DialogSelectedBean("", skuList.get(i).getSpecificationRule().get(j).getValue());
                    selectedSpecifiesBeanList.add(dialogSelectedBean);
                }
                break;
            }
        }
        // Pairs each value with the spec group name at the same index. The default SKU's rules
        // must therefore line up with specJsonList by position and be no longer than it.
        for (int i = 0; i < selectedSpecifiesBeanList.size(); i++) {
            DialogSelectedBean dialogSelectedBean = new DialogSelectedBean(specJsonList.get(i).getName(), selectedSpecifiesBeanList.get(i).getValue());
            selectedSpecifiesBeanList.set(i, dialogSelectedBean);
        }

        String titleText = obj.getTitle();
        String titleContent = obj.getTwoTitle();
        // The image is carried over from this page's Intent rather than taken from the product
        // result.
        String imagePath = getIntent().getStringExtra("imagePath");


        // Passes null as url, so the new page gets an empty url extra and shows the product
        // content as richText.
        startThis(this, orderId, obj.getId(), imagePath, titleText, titleContent,
                specJsonList, skuList, null, obj.getContent(), selectedSpecifiesBeanList, defaultSkuSelected);

        selectedSpecifiesBeanList.clear();
    }

    @Override
    public void vSubmit(CustomizeOSaveBean obj) {
        // Turns the saved record into a product-details request using its id and its product id.
        presenter.pGetProductInfo(this, obj.getId(), obj.getProductId());
    }

    /**
     * Launches product mode. The three lists travel in a Bundle under "bundle" and must be
     * ArrayList instances for the casts, the default SKU goes as a direct Parcelable extra, and
     * null strings become empty strings. A non-empty richText is what makes initData show the
     * header, buy bar and share button.
     */
    public static void startThis(Context context, String orderId, String productId, @Nullable String imagePath, String title, String titleContent,
                                 List<BuyDialogBean> specList, List<CenterProductInfoBean.SkuVoListBean> skuVoList, String url, String richText, List<DialogSelectedBean> selectedSpecifiesBeanList,
                                 CenterProductInfoBean.SkuVoListBean skuVoListBean) {
        Intent intent = new Intent(context.getApplicationContext(), CustomCenterActivity.class);
        Bundle data = new Bundle();
        data.putParcelableArrayList("specJsonList", (ArrayList<? extends Parcelable>) specList);
        data.putParcelableArrayList("skuList", (ArrayList<? extends Parcelable>) skuVoList);
        data.putParcelableArrayList("selectedSpecifiesBeanList", (ArrayList<? extends Parcelable>) selectedSpecifiesBeanList);
        intent.putExtra("orderId", orderId == null ? "" : orderId);
        intent.putExtra("productId", productId == null ? "" : productId);
        intent.putExtra("imagePath", imagePath == null ? "" : imagePath);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("titleContent", titleContent == null ? "" : titleContent);
        intent.putExtra("url", url == null ? "" : url);
        intent.putExtra("richText", richText == null ? "" : richText);
        intent.putExtra("defaultSkuSelected", (Parcelable) skuVoListBean);
        intent.putExtra("bundle", data);
        context.startActivity(intent);
    }

    @Override
    public void onRetry() {

    }


}
