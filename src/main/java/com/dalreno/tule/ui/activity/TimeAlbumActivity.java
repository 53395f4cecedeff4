/*
 * Shows a photo album page in a WebView under an immersive status bar and passes the user's token
 * in the page URL. The page calls back through a JavaScript bridge, whose savePicture callback
 * downloads the named image from the file server. The WebView stays hidden while loading and fades
 * in once progress reaches 100.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.net.EncodingUtil;
import com.prirara.lib_commom.util.AnimationUtils;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.StatusBarUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.js.AlbumJsBridge;
import com.dalreno.tule.js.AlbumJsCallBack;
import com.dalreno.tule.mvp.contract.TimeAlbumContract;
import com.dalreno.tule.mvp.presenter.TimeAlbumPresenterImpl;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 时光相册
 */
public class TimeAlbumActivity extends BaseMVPActivity<TimeAlbumPresenterImpl> implements TimeAlbumContract.View, AlbumJsCallBack {
    @BindView(R.id.status_bar_v)
    public View statusBarV;
    @BindView(R.id.mWebView)
    public WebView mWebView;

    public static void startThis(Context context) {
        context.startActivity(new Intent(context.getApplicationContext(), TimeAlbumActivity.class));
    }

    @Override
    public boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_album;
    }

    /**
     * The API level M requirement covers setOnScrollChangeListener below, because
     * View.OnScrollChangeListener exists only from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The status bar spacer is sized to the real status bar height because the layout draws
        // underneath it.
        StatusBarUtil.setHeight(this, statusBarV);
        setTextWhite();
        // The token is decoded first and then appended to the query string as it is.
        String token = EncodingUtil.decodeURIComponent(AppHelper.getToken());
        AlbumJsBridge jsBridge = new AlbumJsBridge(this);
        // Kept hidden until progress reports 100, so a partly loaded page is never shown.
        mWebView.setVisibility(View.GONE);
        // The bridge is registered before initWebView starts loading, because an interface becomes
        // visible to page scripts only on a load that begins after it is added; scripts must use
        // the name "JSBridge".
        mWebView.addJavascriptInterface(jsBridge, "JSBridge");
        String webUrl = "https://3d-preview.app.example/mapping.html?token=" + token;
        initWebView(mWebView, webUrl, "");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
                if(i == 100){
                    // Runs on every report of 100 and shows the view with a 500 ms animation.
                    AnimationUtils.showAndHiddenAnimation(mWebView, AnimationUtils.AnimationState.STATE_SHOW, 500);
                }
            }
        });
        mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
    }

    @OnClick(R.id.return_rl)
    public void onClick(View view) {
        // AntiShake drops repeated taps on the same view.
        if (AntiShake.check(view.getId())) return;
        if (view.getId() == R.id.return_rl) {
            finish();
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public TimeAlbumPresenterImpl createPresenter() {
        return new TimeAlbumPresenterImpl(this);
    }

    /**
     * Reached through AlbumJsCallBack with a relative image path, which is prefixed with the file
     * server base; the full URL is logged and passed to downLoadImage.
     */
    @Override
    public void savePicture(String imgs) {
        L.e("sourcePath", " https://admin.app.example/fileServer/"+imgs);
        downLoadImage(" https://admin.app.example/fileServer/"+imgs);
    }
}
