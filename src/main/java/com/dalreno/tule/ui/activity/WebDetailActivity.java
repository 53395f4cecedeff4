/*
 * Shows an article in a WebView from a URL or from rich text, with a title and an optional action
 * button. Extras set by startThis fill the fields. The button appears only when it has a name, and
 * tapping it opens a screen chosen by pageType. A loading indicator follows the page's progress.
 * When pageType is set, the page gets bottom padding so the button does not cover its content, and
 * the back key walks the web history before leaving.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.util.DensityUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.mvp.contract.WebDetailContract;
import com.dalreno.tule.mvp.presenter.WebDetailPresenterImpl;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 文章详情
 */

public class WebDetailActivity extends BaseMVPActivity<WebDetailPresenterImpl> implements WebDetailContract.View {

    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.join_tv)
    public TextView joinTv;

    /**
     * initData replaces these with the intent extras; startThis turns nulls into "", so the later
     * isEmpty and equals calls depend on launching through it.
     */
    private String title = "";
    private String url = "";
    private String richText = "";
    private String buttonName = "";
    private String pageType = "";
    /**
     * True while the progress callback's loading indicator is shown, so the indicator opens once
     * per load instead of on every report.
     */
    private boolean isShownPro = false;

    public static void startThis(Context context, String title, String url, String richText, String buttonName, String pageType) {
        Intent itd = new Intent(context.getApplicationContext(), WebDetailActivity.class);
        itd.putExtra("title", title == null ? "" : title);
        itd.putExtra("url", url == null ? "" : url);
        itd.putExtra("richText", richText == null ? "" : richText);
        itd.putExtra("buttonName", buttonName == null ? "" : buttonName);
        itd.putExtra("pageType", pageType == null ? "" : pageType);
        context.startActivity(itd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        richText = getIntent().getStringExtra("richText");
        pageType = getIntent().getStringExtra("pageType");

        buttonName = getIntent().getStringExtra("buttonName");
        // An empty name hides the button completely, not just its text.
        joinTv.setVisibility(buttonName.isEmpty() ? View.GONE : View.VISIBLE);
        joinTv.setText(buttonName);

        titleTv.setText(title);
        // Both url and richText are handed over; initWebView decides which one is displayed.
        initWebView(mWebView, url, richText);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The loader shows on the first report below 85 while it is hidden.
                // A report of 85 or more hides it and clears the flag.
                if (i < 85) {
                    if (!isShownPro) {
                        showLoading(true, 0, false, false, "");
                        isShownPro = true;
                    }
                } else {
                    hideLoading();
                    isShownPro = false;
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Padding depends only on pageType, not on whether the button is visible.
                if (!pageType.isEmpty()){
                    // Converts the button height plus 20 dp to CSS pixels: for example, at density
                    // 3 a 150 px button plus 60 px gives 210 px, or 70px of padding. "void 0"
                    // makes the javascript: URL evaluate to undefined so the current page is not
                    // replaced.
                    mWebView.loadUrl("javascript:document.body.style.paddingBottom=\"" + DensityUtil.px2dip(WebDetailActivity.this, joinTv.getHeight()
                            + DensityUtil.dp2px( 20)) + "px\"; void 0");
                }
            }
        });
    }

    @OnClick({R.id.join_tv})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) return;
        if (view.getId() == R.id.join_tv) {//立即参与
            // CREATION opens the template center on the first tab with no game id and both 3D
            // flags off; CUSTOM opens WineProCenterActivity; any other type does nothing.
            if (pageType.equals("CREATION")){
                TemplateCenterActivity.startThis(this, 0,"",false, false);
            }else if (pageType.equals("CUSTOM")){
                WineProCenterActivity.startThis(this);
            }
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while one exists, and only then falls through to the
        // default handling that closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public WebDetailPresenterImpl createPresenter() {
        return new WebDetailPresenterImpl(this);
    }
}
