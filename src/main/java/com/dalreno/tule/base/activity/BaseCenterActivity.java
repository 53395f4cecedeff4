/*
 * Gives each screen a shared start-up and a set of helpers. onCreate sets and binds the subclass
 * layout when getLayoutId is non-zero, styles the status bar from two overridable flags, runs
 * initBaseView for the RxBus subscription and the default back button, and ends in initData.
 * hasLoading and simpleLoadingDialog keep show and hide calls paired, and a back-key dismissal is
 * reported through onLoadingStrongBack. onDestroy releases the RxBus subscription and the network
 * receiver, and onPause also drops the receiver. Image download, web view setup and keyboard
 * hiding are separate helpers that report to empty hooks for subclasses to override.
 */
package com.dalreno.tule.base.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseDialog;
import com.dalreno.tule.dialog.SimpleLoadingDialog;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.widget.NestedScrollWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 所有Activity的基类
 */

public abstract class BaseCenterActivity extends AppCompatActivity {

    /**
     * loading dialog
     */
    private SimpleLoadingDialog simpleLoadingDialog;

    /**
     * 是否开始loading
     */
    private boolean hasLoading = false;

    /**
     * RxBus订阅
     */
    private Disposable rxBusDisposable;

    /**
     * 网络状态监听
     */
    private BroadcastReceiver netStateReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 means the screen has no layout of its own, so nothing is bound.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Binding needs the content view in place, so it comes straight after setContentView,
            // and bound fields are ready for initBaseView and initData.
            ButterKnife.bind(this);
        }
        initStatusBar();
        // Runs after bind, so a return_rl that got a click listener during binding keeps it. A
        // listener that a subclass sets later, in initData, replaces the default one.
        initBaseView();
        // initData runs last, after the layout, status bar, subscription and back button are
        // ready.
        initData(savedInstanceState);
    }

    /**
     * 布局id
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * 状态栏透明，布局延伸到状态栏下
     *
     * @return
     */
    public boolean isStatusBarTransparent() {
        // Off by default: the status bar stays opaque white with dark icons.
        return false;
    }

    /**
     * 沉浸式状态栏
     *
     * @return
     */
    public boolean isImmersiveStatusBar() {
        // Off by default. When on, initWindow also extends the layout under the navigation bar.
        return false;
    }

    /**
     * 设置状态栏
     */
    public void initStatusBar() {
        if (isStatusBarTransparent() || isImmersiveStatusBar()) {
            initWindow();
        } else {
            // Screens with an opaque status bar get a white bar with dark icons.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            setTextDark();
        }
    }

    /**
     * 透明状态栏
     */
    public void initWindow() {
        Window window = getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both steps come before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // The icon colour chosen by setTextDark/setTextWhite is kept.
        int flags = (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isImmersiveStatusBar()) {
            // Lets content draw under the navigation bar, which is why that bar is made
            // transparent as well.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // Writes the whole set at once. Every earlier visibility bit except the light-status-bar
        // bit is replaced, so a hidden-navigation layout from an earlier call survives only if
        // isImmersiveStatusBar still returns true.
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏黑色字体
     */
    public void setTextDark() {
        View decorView = getWindow().getDecorView();
        // OR adds the light-status-bar bit and leaves every other visibility bit as it was.
        // Calling it twice changes nothing.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 状态栏白色字体
     */
    public void setTextWhite() {
        View decorView = getWindow().getDecorView();
        // AND with the inverted bit clears only the light-status-bar bit, which gives light icons
        // on a dark bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 初始化公共控件
     */
    public void initBase() {
        // Same as initBaseView. Calling it again after onCreate adds no second RxBus subscription.
        initBaseView();
    }

    /**
     * 初始化公共控件：返回键
     */
    public void initBaseView() {
        // Screens that only call initBaseView (GuideActivity, GameWorkSelectActivity, ...) get their
        // onMsgEvent through this subscription; a second call keeps the first one.
        subscribeRxBus();
        // The back button of the title bar, when a layout has one that its screen does not bind
        // itself, ends in onToolbarBackClick.
        View returnView = findViewById(R.id.return_rl);
        if (returnView != null && !returnView.hasOnClickListeners()) {
            returnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onToolbarBackClick();
                }
            });
        }
    }

    /**
     * 初始化公共控件。参数不用：无参调用落在这里，而子类自己的私有initView()不会被当成重写。
     *
     * @param ignored
     */
    protected void initView(Object... ignored) {
        initBaseView();
    }

    /**
     * 标题栏返回
     */
    public void onToolbarBackClick() {
        // The default back action closes the screen; override it to change that.
        finish();
    }

    /**
     * 显示loading
     *
     * @param cancelable 返回键可关闭
     * @param dimAmount
     * @param outsideCancelable
     * @param showText
     * @param message
     */
    public void showLoading(boolean cancelable, float dimAmount, boolean outsideCancelable, boolean showText, String message) {
        // Only one loading dialog is shown at a time.
        if (hasLoading) {
            return;
        }
        hasLoading = true;
        // Each call makes a new dialog. The previous one was cleared by hideLoading or by the
        // dismiss listener.
        simpleLoadingDialog = new SimpleLoadingDialog();
        // With cancelable true the back key can dismiss the dialog, and that is the path that ends
        // in onLoadingStrongBack.
        simpleLoadingDialog.setCancelable(cancelable);
        simpleLoadingDialog.setDismissListanner(new BaseDialog.DismissListanner() {
            @Override
            public void onDialogMiss() {
                // hideLoading clears hasLoading first, so a dismissal that finds it still set was
                // the back key closing a cancelable loading.
                if (hasLoading && !isFinishing() && !isChangingConfigurations()) {
                    // Dismissals caused by the activity finishing or being recreated are left out,
                    // so they do not count as the back key.
                    hasLoading = false;
                    simpleLoadingDialog = null;
                    onLoadingStrongBack();
                }
            }
        });
        // The class's simple name serves as the fragment tag.
        simpleLoadingDialog.showThis(getSupportFragmentManager(), SimpleLoadingDialog.class.getSimpleName());
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        hasLoading = false;
        if (simpleLoadingDialog != null) {
            // dismissThis(true) removes the dialog allowing state loss, so hiding after
            // onSaveInstanceState does not throw.
            simpleLoadingDialog.dismissThis(true);
            simpleLoadingDialog = null;
        }
    }

    /**
     * loading被返回键关闭
     */
    public void onLoadingStrongBack() {

    }

    /**
     * 订阅RxBus事件，回调onMsgEvent
     */
    @SuppressLint("CheckResult")
    public void subscribeRxBus() {
        // A second call keeps the first subscription, so an event is never delivered twice.
        if (rxBusDisposable != null && !rxBusDisposable.isDisposed()) {
            return;
        }
        // Events are delivered on the main thread, so onMsgEvent may touch views. The subscription
        // stays live through onPause and is disposed in onDestroy.
        rxBusDisposable = RxBus.getInstance().toObservable(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgEvent>() {
                    @Override
                    public void accept(MsgEvent msgEvent) throws Exception {
                        onMsgEvent(msgEvent);
                    }
                });
    }

    /**
     * RxBus事件
     *
     * @param msgEvent
     */
    public void onMsgEvent(MsgEvent msgEvent) {

    }

    /**
     * 注册/注销网络状态监听
     *
     * @param register
     */
    public void registerReceiver(boolean register) {
        if (register) {
            if (netStateReceiver != null) {
                // Already registered: a second true call does not register another receiver, so
                // each change arrives once.
                return;
            }
            netStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onReceiveNetState(intent);
                }
            };
            // This is Context.registerReceiver, not the boolean overload above. The filter matches
            // connectivity change broadcasts.
            registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (netStateReceiver != null) {
            // The null check prevents unregistering twice, and clearing the field lets a later
            // true call register again.
            unregisterReceiver(netStateReceiver);
            netStateReceiver = null;
        }
    }

    /**
     * 网络状态变化
     *
     * @param intent
     */
    public void onReceiveNetState(Intent intent) {

    }

    /**
     * 下载图片
     *
     * @param url
     */
    public void downLoadImage(String url) {
        // The file is saved in the folder given by KeyWordsHelper under a time-based name, e.g.
        // IMG_1700000000000.png, so two downloads share a name only if they start in the same
        // millisecond.
        XHttp.downLoad(url)
                .savePath(KeyWordsHelper.getBoxSavePath(this))
                .saveName("IMG_" + System.currentTimeMillis() + ".png")
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                        onImageStart();
                    }

                    @Override
                    public void update(long progress, long total, boolean done) {
                        // The progress values are not passed on; the hook only learns that
                        // progress moved.
                        onImageUpdate();
                    }

                    @Override
                    public void onComplete(String path) {
                        onImageComplete(path);
                    }

                    @Override
                    public void onError(ApiException e) {
                        onImageErr(e);
                    }
                });
    }

    /**
     * 开始下载图片
     */
    public void onImageStart() {

    }

    /**
     * 图片下载进度
     */
    public void onImageUpdate() {

    }

    /**
     * 图片下载完成
     *
     * @param path
     */
    public void onImageComplete(String path) {

    }

    /**
     * 图片下载失败
     *
     * @param e
     */
    public void onImageErr(ApiException e) {

    }

    /**
     * 初始化X5 WebView
     *
     * @param webView
     * @param url      不为空时加载url
     * @param richText url为空时加载的富文本
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView, String url, String richText) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Pages loaded over https may not load http subresources.
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Links open inside the view; screens that need page events set their own client after this.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // With no url, richText is shown as HTML with no base URL, so relative links inside it
            // have nothing to resolve against.
            webView.loadDataWithBaseURL(null, richText, "text/html", "utf-8", null);
        }
    }

    /**
     * 初始化NestedScrollWebView
     *
     * @param webView
     * @param url
     * @param richText
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initNestedWebView(NestedScrollWebView webView, String url, String richText) {
        // NestedScrollWebView returns platform android.webkit settings, so it is set up through
        // the platform classes instead of the sdk ones used in initWebView.
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The platform client keeps link navigation inside the view, as in initWebView.
        webView.setWebViewClient(new android.webkit.WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, richText, "text/html", "utf-8", null);
        }
    }

    /**
     * 关闭软键盘
     */
    public void closeKeyBord() {
        View focus = getCurrentFocus();
        // With nothing focused, the decor view supplies the window token, so the keyboard can
        // still be hidden.
        closeKeyBord(focus == null ? getWindow().getDecorView() : focus);
    }

    /**
     * 关闭软键盘
     *
     * @param view
     */
    public void closeKeyBord(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flags 0 does not limit the hide to a keyboard that was opened implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        // The receiver is dropped on every pause, so a screen that wants network updates after it
        // comes back must call registerReceiver(true) again, for instance in onResume.
        registerReceiver(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (rxBusDisposable != null && !rxBusDisposable.isDisposed()) {
            // Ends the RxBus subscription so no event reaches this activity after it is destroyed.
            rxBusDisposable.dispose();
        }
        // Repeats the unregister in case the receiver was registered after the last pause. The
        // null check makes a second call harmless.
        registerReceiver(false);
        // Cleared before super.onDestroy, so if the loading dialog is dismissed during teardown,
        // the listener finds the flag false and skips onLoadingStrongBack.
        hasLoading = false;
        super.onDestroy();
    }
}
