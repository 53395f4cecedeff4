/*
 * Shows one product: it takes the product id, title, description and cover from the intent and
 * asks the presenter for details. vGetInfo receives the result, fills a web view with the
 * description HTML and records the template and bottle ids that the preview button needs later.
 * Clicks are filtered by AntiShake and switched by view id. The contact flow runs dialog →
 * presenter.pGetSystemInfo → vGetSystemInfo → permission request → dialer. The share button opens
 * a share dialog built from the stored title, description and cover. The back key steps through
 * web history before leaving the screen.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.ProductDetailBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.ProductDetailsContract;
import com.dalreno.tule.mvp.presenter.ProductDetailsPresenterImpl;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.dialog.ShareWxDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.functions.Consumer;

/**
 * description : 产品详情
 */
public class ProductDetailsActivity extends BaseMVPActivity<ProductDetailsPresenterImpl> implements ProductDetailsContract.View {

    /**
     * Also used as the fragment tag for the share dialog.
     */
    private static String TAG = "ProductDetailsActivity";

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.review_tv)
    public TextView reviewTv;

    private ShareWxDialog shareWxDialog;
    private HintDialog hintDialog;
    private RxPermissions rxPermissions;

    //分类id
    private String typeId = "";
    //产品id
    private String productId = "";
    //模板id（用于模型中心）
    private String templateId = "";
    //模板名称（用于模型中心）
    private String templateName = "";
    //封面大图
    private String templateImg = "";
    //瓶型
    private String bottleTypeId = "";
    //瓶号
    private String bottleSizeId = "";

    private String title = "";
    //描述
    private String desc = "";
    //封面
    private String img = "";

    /**
     * Null arguments become empty strings, so the receiving screen never reads a null extra. The
     * application context only identifies the target class. The caller's context performs the
     * launch.
     */
    public static void startThis(Context context, String id, String title, String desc, String img) {
        Intent starter = new Intent(context.getApplicationContext(), ProductDetailsActivity.class);

        id = id == null ? "" : id;
        title = title == null ? "" : title;
        desc = desc == null ? "" : desc;
        img = img == null ? "" : img;

        starter.putExtra("id", id);
        starter.putExtra("title", title);
        starter.putExtra("desc", desc);
        starter.putExtra("img", img);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only the id gets a second null guard here, because it is sent to the presenter and later
        // concatenated into the share path.
        productId = getIntent().getStringExtra("id");
        productId = productId == null ? "" : productId;
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        img = getIntent().getStringExtra("img");

        titleTv.setText(title);

        // The answer arrives asynchronously in vGetInfo. Until then, bottleTypeId, templateId and
        // the other template fields keep their empty-string defaults.
        presenter.pGetInfo(productId);
    }

    @OnClick({R.id.contact_left_tv, R.id.return_iv, R.id.review_tv, R.id.contact_tv, R.id.start_customize_tv, R.id.share_iv})
    public void onClick(View v) {
        // A repeat click on the same id within AntiShake's window is ignored before any branch
        // runs.
        if (AntiShake.check(v.getId())) {
            return;//判断是否重复点击
        }
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.contact_left_tv:
            case R.id.contact_tv:
                //联系客服
                if (null != hintDialog) {
                    hintDialog.dismiss();
                }
                hintDialog = new HintDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("singleRight", true);
                bundle.putString("rightText", getString(R.string.string_call_phone));
                bundle.putString("title", getString(R.string.string_contact_default));
                bundle.putString("hint", getString(R.string.string_contact_hint));
                hintDialog.setArguments(bundle);
                hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        //获取系统信息
                        presenter.pGetSystemInfo();
                        hintDialog.dismiss();
                    }
                });
                hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
                break;
            case R.id.review_tv:
                //预览并开始定制
                TuLeApp.setBottleTypeId(bottleTypeId);
                TuLeApp.setBottleSizeId(bottleSizeId);
                ModelCenterActivity.startThis(this, KeyWordsHelper.getWineModelCenterBundle(templateImg), templateImg, templateId, templateName, "official", "");
                break;
            case R.id.share_iv:
                if (null != shareWxDialog) {
                    shareWxDialog.dismiss();
                }
                shareWxDialog = new ShareWxDialog();
                // The product id is appended to the page path's query string, and the cover path
                // is resolved with PathUtil.imgPath before it reaches the dialog.
                shareWxDialog.showThis(getSupportFragmentManager(), TAG, "https://3d-preview.example/welcome", "/pages/home/index/index?type=commodity&id=" + productId, title, desc, null, PathUtil.imgPath(img));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check stops a second registration of the same instance in CacheActivity's
        // list.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    /**
     * 这个类中加入了对WebView 回退的支持，
     * 即点击返回键时，一般情况需要退回到浏览历史的上一个网页显示，
     * 但如果此时已经到达浏览历史的首页，
     * 那么用户再点击回退，就要退出WebView了，
     * 即返回到上一个Activiy。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Web history is consumed first. Only when canGoBack is false does the key reach the
        // default handling that closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            //点击返回按钮的时候判断有没有上一页
            mWebView.goBack(); // 返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ProductDetailsPresenterImpl createPresenter() {
        return new ProductDetailsPresenterImpl(this);
    }

    @Override
    public void vGetInfo(ProductDetailBean bean) {
        // A null result leaves every previously stored id unchanged.
        if (null == bean) {
            return;
        }
        //瓶型
        bottleTypeId = bean.getBottleTypeId();
        //瓶号
        bottleSizeId = bean.getBottleSizeId();

        String content = bean.getDescription();

        // The description is passed as content with an empty first string argument to the base
        // class's initWebView.
        initWebView(mWebView, "", content);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                //正文底部留出预览按钮的高度
                mWebView.loadUrl("javascript:document.body.style.paddingBottom=\"" + DensityUtil.px2dip(ProductDetailsActivity.this, reviewTv.getHeight() + DensityUtil.dp2px(20F)) + "px\"; void 0");
            }
        });
        //模板id（用于模型中心）
        templateId = bean.getTemplateId();
        //模板名称（用于模型中心）
        templateName = bean.getTemplateVo().getName();
        //封面大图
        templateImg = PathUtil.urlPath(bean.getChartlet());
    }

    @Override
    public void vGetTemplate(TemplateBean bean) {

    }

    @Override
    public void vGetSystemInfo(SystemBean bean) {
        // An empty service phone means no permission prompt and no dialer.
        if (!bean.getServicePhone().isEmpty()) {
            callTel(bean.getServicePhone());
        }
    }

    @SuppressLint("CheckResult")
    private void callTel(final String phoneNum) {
        // The activity is the only argument to the permission request. Both outcomes are handled
        // in the two consumers.
        new RxPermissions(this).request(PermissionContract.CALLPHONE)
                .subscribe(new Consumer<Boolean>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // ACTION_DIAL opens the dialer with the number filled in. It does not
                            // place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtil.getInstance().showNormal(ProductDetailsActivity.this, getString(R.string.string_accept_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error in the permission stream shows the same toast as a refusal.
                        ToastUtil.getInstance().showNormal(ProductDetailsActivity.this, getString(R.string.string_accept_failed));
                    }
                });
    }
}
