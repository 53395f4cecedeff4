/*
 * Shows a fixed web page in a Tencent WebView and adds a JSBridge object, so page scripts can call
 * back into this activity through EnGrJsCallBack. initData registers the bridge, wipes cookies and
 * web storage, then loads the page, so each visit starts with no earlier session data. The share
 * button opens a SimpleShareDialog. Its three choices send shareUrl through WxShareUtils (twice,
 * with last argument 0 or 1) or through TencentShareUtil. When that share returns through
 * onActivityResult with request code 10103 or 10104 and RESULT_OK, its data goes to a
 * ShareListener. closecustomize(0) shows a toast and finishes the activity.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseCenterActivity;
import com.dalreno.tule.js.EnGrJsBridge;
import com.dalreno.tule.js.EnGrJsCallBack;
import com.dalreno.tule.tencent.ShareListener;
import com.dalreno.tule.ui.dialog.SimpleShareDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.TencentShareUtil;
import com.dalreno.tule.util.ToastUtils;
import com.dalreno.tule.util.WxShareUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tauth.Tencent;

public class EnGrWebActivity extends BaseCenterActivity implements EnGrJsCallBack {
    /**
     * The page that initData loads. shareUrl is built from it once, when the object is created, by
     * appending the type=share query, so changing url later would not change shareUrl.
     */
    private String url = "https://admin.company.example/customPage";
    private String shareUrl = url + "?type=share";
    @BindView(R.id.mWebView)
    public WebView mWebView;
    /**
     * Only one share dialog is kept. Each share tap dismisses any earlier dialog before making a
     * new one.
     */
    private SimpleShareDialog shareDialog;

    public static void startThis(Context context) {
        context.startActivity(new Intent(context.getApplicationContext(), EnGrWebActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_en_gr;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        subscribeRxBus();
        // The bridge is added before the page loads, so scripts on the first page can already
        // reach JSBridge.
        EnGrJsBridge jsBridge = new EnGrJsBridge(this);
        mWebView.addJavascriptInterface(jsBridge, "JSBridge");
        // Cookies and storage are cleared before the page loads, so it never sees data left by a
        // previous visit.
        clearCookie();
        initWebView(mWebView, url, "");
    }

    private void clearCookie() {
        // CookieSyncManager must be created before getInstance is used in the pre-Lollipop branch.
        CookieSyncManager.createInstance(this.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, flush persists the removals. Older devices sync through
        // CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Also deletes the WebView's web storage data, not just its cookies.
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tencent share request codes
        switch (requestCode) {
            case 10103:
            case 10104:
                // Results with other request codes, or with a result other than RESULT_OK, are
                // ignored.
                if (resultCode == RESULT_OK) {
                    Tencent.handleResultData(data, new ShareListener(this));
                }
                break;
        }
    }

    @OnClick({R.id.return_rl, R.id.share_iv})
    public void onClick(View v) {
        // Returns at once when AntiShake.check reports true for this view id, so the tap has no
        // effect.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.return_rl:
                finish();
                break;
            case R.id.share_iv:
                // A new instance is made on each tap and captured by the dialog's listeners, so
                // every share choice uses it.
                WxShareUtils wxShareUtils = new WxShareUtils(this);
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                shareDialog = new SimpleShareDialog();
                shareDialog.setOnClickListener(new SimpleShareDialog.OnClickListener() {
                    @Override
                    public void onWxClick() {
                        wxShareUtils.shareOthersWxLocal(
                                R.mipmap.ic_icon,
                                getShareUrl(EnGrWebActivity.this), "",
                                getString(R.string.string_enterprise_group),
                                0);
                    }

                    @Override
                    public void onFriendClick() {
                        wxShareUtils.shareOthersWxLocal(
                                R.mipmap.ic_icon,
                                getShareUrl(EnGrWebActivity.this), "",
                                getString(R.string.string_enterprise_group),
                                1);
                    }

                    @Override
                    public void onQQClick() {
                        TencentShareUtil.share(
                                getString(R.string.app_name), getString(R.string.string_enterprise_group),
                                getShareUrl(EnGrWebActivity.this), "", EnGrWebActivity.this,
                                EnGrWebActivity.this);
                    }
                });
                shareDialog.showThis(getSupportFragmentManager(), SimpleShareDialog.class.getSimpleName());

                break;

        }
    }

    /**
     * Static accessor used by the dialog's listeners. It returns the url with the type=share
     * query.
     */
    public static String getShareUrl(EnGrWebActivity enGrWebActivity) {
        return enGrWebActivity.shareUrl;
    }

    @Override
    public void closecustomize(int position) {
        // Only position 0 is handled. Any other value is ignored and the activity stays open.
        if (position == 0) {
            ToastUtils toastUtils = new ToastUtils(this, R.layout.toast_design_icon_layout, R.id.toast_message, R.id.message_image, 0, getString(R.string.string_update_en_gr), null);
            toastUtils.show();
            finish();
        }
    }
}
