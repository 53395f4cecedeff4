/*
 * Hosts a web page of bottle templates in a smtt WebView and turns the page's script calls into
 * app navigation. initData reads the intent extras and registers a ModelCenterJsBridge as
 * "JSBridge". It wipes cache, history, cookies and web storage, loads url, then installs a client
 * that shows loading while a page loads and may show a coupon dialog when it finishes. The page's
 * callbacks store bottle ids in TuLeApp, then open template or creation screens or submit the work
 * through the presenter, whose answer in vSubmit opens ModelBuyDetailActivity. A netBroken flag,
 * set on errors or lost connectivity, makes the next Wi-Fi or mobile connection reload url.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.base.dialog.BaseDialog;
import com.dalreno.tule.entity.CustomizeOSaveBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.js.ModelCenterJsBridge;
import com.dalreno.tule.js.ModelCenterJsCallBack;
import com.dalreno.tule.mvp.contract.ModelCenterContract;
import com.dalreno.tule.mvp.presenter.ModelCenterPresenterImpl;
import com.dalreno.tule.ui.dialog.NewCouponsDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class ModelCenterActivity extends BaseMVPActivity<ModelCenterPresenterImpl>
        implements ModelCenterContract.View, ModelCenterJsCallBack {

    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.return_rl)
    public RelativeLayout returnRl;

    private String url="";//加载的网页url
    private String originId="";//原图id
    private String image="";//作品图片
    private String workTemplateId="";//跳转模板中心的模板Id
    private String templateName="";//跳转模板中心的名字
    private String workTType="official";//跳转模板中心的模板类型
    /**
     * True after a network error or disconnect; onReceiveNetState reloads the page only while it
     * is set.
     */
    private boolean netBroken=false;
    /**
     * Stays non-null after it is first created, which limits the coupon dialog to one showing per
     * activity instance.
     */
    private NewCouponsDialog couponsDialog;

    /**
     * 跳转入口
     */
    public static void startThis(Context mContext,String url,String image,
                                 String workTemplateId,String templateName,
                                 String workTType,String originId) {
        Intent intent=new Intent(mContext.getApplicationContext(), ModelCenterActivity.class);
        intent.putExtra("url",url==null?"":url);
        intent.putExtra("image",image==null?"":image);
        intent.putExtra("workTemplateId",workTemplateId==null?"":workTemplateId);
        intent.putExtra("templateName",templateName==null?"":templateName);
        // A null template type falls back to "official", matching the field default.
        intent.putExtra("workTType",workTType==null?"official":workTType);
        intent.putExtra("originId",originId==null?"":originId);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_model_center;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(ModelCenterActivity.this);
    }

    /**
     * 初始化
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Every field is overwritten from the intent here, including workTType's "official"
        // default.
        url=getIntent().getStringExtra("url");
        image=getIntent().getStringExtra("image");
        workTemplateId=getIntent().getStringExtra("workTemplateId");
        templateName=getIntent().getStringExtra("templateName");
        workTType=getIntent().getStringExtra("workTType");
        originId=getIntent().getStringExtra("originId");

        ModelCenterJsBridge jsBridge=new ModelCenterJsBridge(this);

        // The page reaches the bridge under the name "JSBridge"; onDestroy removes the same name.
        mWebView.addJavascriptInterface(jsBridge,"JSBridge");
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Cache, history, cookies and storage are dropped before loading so each visit starts
        // without earlier page state.
        mWebView.clearCache(true);
        mWebView.clearHistory();

        clearCookie();
        initWebView(mWebView,url,"");

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The native return bar is visible only while a page is loading and hides once it
                // finishes.
                returnRl.setVisibility(View.GONE);
                hideLoading();

                // Every finished page load checks the coupon flag, but showNewCouponsDialog
                // returns early once a dialog exists.
                triggerNewCouponsDialog(ModelCenterActivity.this);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                returnRl.setVisibility(View.VISIBLE);
                showLoading(true,0F,false,false,"");
            }
        });
    }

    /**
     * 清除Cookie和网页存储
     */
    private void clearCookie() {
        // The sync manager instance is created first because the pre-21 branch syncs through it.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // API 21 and later persist the removal with flush; older versions use
        // CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 显示新优惠券弹窗
     */
    public static void triggerNewCouponsDialog(ModelCenterActivity activity) {
        activity.showNewCouponsDialog();
    }

    private void showNewCouponsDialog() {
        // The dialog shows only while TuLeApp reports a new coupon, and dismissing it clears that
        // flag so later checks find none.
        if (TuLeApp.hasNewCoupon) {
            if (couponsDialog != null) {
                return;
            }
            couponsDialog = new NewCouponsDialog();

            couponsDialog.setDismissListanner(new BaseDialog.DismissListanner() {
                @Override
                public void onDialogMiss() {
                    TuLeApp.setHasNewCoupon(false);
                }
            });
            couponsDialog.showThis(getSupportFragmentManager(),
                    NewCouponsDialog.class.getSimpleName(), TuLeApp.getNewCoupon());
        }
    }

    @Override
    public ModelCenterPresenterImpl createPresenter() {
        return new ModelCenterPresenterImpl(ModelCenterActivity.this);
    }

    @Override
    public void submitCustomization(String bottleSizeId, String bottleTypeId) {
        // The size id is saved before validation, so an empty id is stored too.
        TuLeApp.setBottleSizeId(bottleSizeId);

        // An empty work image or size id ends here with a toast and no request.
        if(image.isEmpty()){
            ToastUtil.getInstance().showNormalApp(ModelCenterActivity.this,
                   getString(R.string.string_get_work_failed));
            return;
        }

        if(bottleSizeId.isEmpty()){
            ToastUtil.getInstance().showNormalApp(ModelCenterActivity.this,
                    getString(R.string.string_get_bottleSizeId_failed));
            return;
        }

        Map<String,Object> map=new HashMap<>();
        map.put("bottleSizeId",bottleSizeId);
        map.put("image",image);
        // Official templates are sent as type 2, anything else as 1.
        map.put("type",workTType.equals("official")?2:1);
        map.put("templateId",workTemplateId);
        // The saved record comes back through vSubmit.
        presenter.pSubmit(ModelCenterActivity.this,map);
    }

    @Override
    public void imageCreate(String bottleSizeId, String bottleTypeId) {
        // The literal string "undefined" is skipped so it never replaces a stored id; the same
        // rule holds in imageEdit.
        if (!bottleSizeId.equals("undefined")) {
            TuLeApp.setBottleSizeId(bottleSizeId);
        }

        if (!bottleTypeId.equals("undefined")) {
            TuLeApp.setBottleTypeId(bottleTypeId);
        }

        // The home page and any url without "needCreate=1" both open the template centre; only a
        // url carrying that query part goes straight to creation with the current template.
        if (url.equals(KeyWordsHelper.getModelCenterHome())) {
            TemplateCenterActivity.startThis(ModelCenterActivity.this, 0,
                    "",true,false);
        } else if (url.contains("needCreate=1")) {

            startTuCreate(workTemplateId,templateName,workTType,
                    "",true,true,originId);

        } else {
            TemplateCenterActivity.startThis(ModelCenterActivity.this, 0,
                    "",true,false);
        }
    }

    @Override
    public void imageEdit(String bottleSizeId, String bottleTypeId) {
        if (!bottleSizeId.equals("undefined")) {
            TuLeApp.setBottleSizeId(bottleSizeId);
        }
        if (!bottleTypeId.equals("undefined")) {
            TuLeApp.setBottleTypeId(bottleTypeId);
        }

        startTuCreate(workTemplateId,templateName,workTType,
                "",true,true,originId);
    }

    @Override
    public void modelReturn() {
        // WebView calls must be made on the UI thread, so this callback posts its work there
        // before going back or closing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    ModelCenterActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void vSubmit(CustomizeOSaveBean bean) {
        // The submitted record's id becomes the order id and its product id drives the detail
        // fetch; the work image is passed along unchanged.
        ModelBuyDetailActivity.startThis(ModelCenterActivity.this,
                bean.getId(),bean.getProductId(),image);
    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.return_rl})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.return_rl) {
            // When the page has history, this tap goes back in the web view; otherwise it exits.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                ModelCenterActivity.this.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With history, the page's own back() function is called so the page decides how to step
        // back; otherwise the activity closes normally.
        if (mWebView.canGoBack()) {
            mWebView.loadUrl("javascript:back()");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(true);
    }

    @Override
    public void onNetError(String msg) {
        super.onNetError(msg);
        netBroken=true;
    }

    @Override
    public void onReceiveNetState(Intent intent) {
        super.onReceiveNetState(intent);
        String action = intent.getAction();
        // Only connectivity broadcasts are handled, and broadcasts without network info are
        // ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo mNetworkInfo = intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (mNetworkInfo != null) {
                NetworkInfo.State state = mNetworkInfo.getState();
                // Connected and available is required; any other state, such as connecting, counts
                // as a loss below and toasts on each such broadcast.
                if (NetworkInfo.State.CONNECTED == state && mNetworkInfo.isAvailable()) {
                    if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                            || mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // A reload happens once per outage: e.g. losing signal sets netBroken,
                        // then reconnecting on Wi-Fi toasts, reloads url and clears the flag,
                        // while later connected broadcasts do nothing.
                        if(netBroken){
                            ToastUtil.getInstance().showNormalApp(ModelCenterActivity.this,
                                    getString(R.string.string_net_connected));
                            mWebView.loadUrl(url);
                            netBroken=false;
                        }
                    }
                } else {
                    //无网络
                    ToastUtil.getInstance().showNormalApp(ModelCenterActivity.this,
                            getString(R.string.string_net_disconnected));
                    netBroken=true;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cookies and storage are wiped again on exit, then the bridge is removed and loading
        // stopped before the WebView is destroyed and the base teardown runs.
        clearCookie();
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("JSBridge");
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void onLoadingStrongBack() {
        super.onLoadingStrongBack();
        // onLoadingStrongBack goes through the same back handling as the system back key.
        onBackPressed();
    }
}
