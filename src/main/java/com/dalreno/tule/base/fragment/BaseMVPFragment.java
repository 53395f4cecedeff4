/*
 * Base for MVP fragments: it builds the presenter, subscribes to the RxBus for MsgEvent, finds an
 * optional refresh layout and status view by fixed ids, then runs a fixed chain of init hooks
 * ending in a one-time loadData. Resume, pause, user-visible hints and hide/show are folded into
 * one visibility flag, and each change of it drives the lazy-load, show and hide hooks. The
 * presenter's view callbacks (loading, network errors, login expiry, uploads, template launch) are
 * mapped to toasts, the loading dialog, the status view and the refresh layout. onDestroy disposes
 * the bus subscription and detaches the presenter.
 */
package com.dalreno.tule.base.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.classic.common.MultipleStatusView;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.NetFielBean;
import com.prirara.lib_commom.entity.VersionBean;
import com.prirara.lib_commom.mvp.BaseContract;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.SingleToastUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.dialog.SimpleLoadingDialog;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.ui.activity.GuideActivity;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * MVP Fragment的基类。子类按不同的命名写成，所以同一件事有几个名字（presenter/mPresenter、
 * refreshLayout/mRefreshLayout、finishLoading/finishLoad/finishRefresh/finishRefreshAndLoad、
 * 五个事件回调），这里每个名字都提供，指向同一个状态。
 */

public abstract class BaseMVPFragment<P extends BaseContract.BasePresenter> extends BaseFragment implements BaseContract.BaseView,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * 页面加载管理
     */
    public MultipleStatusView statusView;

    /**
     * 上拉加载下拉刷新，refreshLayout和mRefreshLayout是同一个控件
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Both names are null until onViewCreated, and stay null when the layout has no view with that
     * id.
     */
    public SmartRefreshLayout mRefreshLayout;

    /**
     * presenter，presenter和mPresenter是同一个对象
     */
    public P presenter = createPresenter();
    /**
     * Field initializers run in declaration order, so mPresenter receives the object created just
     * above; initPresenter brings the two names back into line in onCreate.
     */
    public P mPresenter = presenter;

    /**
     * loading dialog
     */
    private SimpleLoadingDialog simpleLoadingDialog;

    /**
     * 是否开始loading
     */
    private boolean hasLoading = false;

    /**
     * 提示dialog
     */
    private HintDialog noticeHint;

    /**
     * RxBus订阅
     */
    private Disposable rxBusDisposable;

    /**
     * 当前是否对用户可见
     */
    private boolean isPageVisible = false;

    /**
     * 是否已经懒加载
     */
    private boolean hasLazyLoaded = false;

    /**
     * 是否已经加载数据（loadData）
     */
    private boolean hasLoadedData = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before registerRxBus and before any view exists, so every later hook and event
        // handler can use presenter.
        initPresenter();
        // Every fragment gets bus events, also those that never call registerRxBus themselves;
        // a later registerRxBus call keeps this one subscription.
        registerRxBus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These views are found by fixed ids before any init hook runs; either may be missing from
        // a layout.
        refreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
        mRefreshLayout = refreshLayout;
        statusView = view.findViewById(R.id.mMultipleStatusView);
        // Listeners are set only when the layout has the refresh view; onRefresh and onLoadMore
        // are empty here for subclasses to override.
        if (refreshLayout != null) {
            refreshLayout.setOnLoadMoreListener(this);
            refreshLayout.setOnRefreshListener(this);
        }
        if (statusView != null) {
            // The retry button on the error page calls the subclass's onRetry.
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
        // After the views are found, the hooks run in this order: setupStatusBar, initView(View,
        // Bundle) through super, initViews, initView, initListener, initData, onInitData, then
        // loadData once.
        setupStatusBar(view, savedInstanceState);
        // initView(View, Bundle)
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        initView();
        initListener();
        initData();
        onInitData();
        // A pager that detaches and re-attaches the page (a new adapter over the same fragments)
        // builds its view again; the page keeps its data, so it is loaded with the first view only.
        if (!hasLoadedData) {
            // hasLoadedData is kept on the fragment, not on the view, so it survives
            // onDestroyView; only a new fragment instance loads again.
            hasLoadedData = true;
            loadData();
        }
    }

    /**
     * This is called from the presenter field initializer, before the subclass's own fields are
     * initialized, so it must not read them.
     */
    public abstract P createPresenter();

    /**
     * 初始化presenter（已有时只同步两个名字）
     */
    public void initPresenter() {
        // Null here only when createPresenter returned null during construction.
        if (presenter == null) {
            presenter = createPresenter();
        }
        mPresenter = presenter;
    }

    /**
     * 同initPresenter
     */
    public void initInjector() {
        initPresenter();
    }

    /**
     * 状态栏，在initView之前
     *
     * @param rootView
     * @param savedInstanceState
     */
    public void setupStatusBar(View rootView, @Nullable Bundle savedInstanceState) {

    }

    /**
     * 初始化控件，在initView(View, Bundle)之后
     *
     * @param view
     * @param savedInstanceState
     */
    public void initViews(View view, Bundle savedInstanceState) {

    }

    /**
     * 初始化控件，在initViews之后
     */
    public void initView() {

    }

    /**
     * 初始化监听
     */
    public void initListener() {

    }

    /**
     * 初始化数据，在控件初始化之后（子类也可在onCreate里自己调用，这里什么都不做）
     */
    public void initData() {

    }

    /**
     * 初始化数据，在initData之后
     */
    public void onInitData() {

    }

    /**
     * 加载数据，在视图初始化的最后
     */
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint and hidden changes pass isResumed(), so a page that is not resumed never counts as
        // visible, whatever its hint says.
        dispatchVisible(isResumed());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(isResumed());
    }

    /**
     * 可见性变化时回调onLazyLoad/onPageShow/onReloadData或onPageHide/onInvisible
     *
     * @param resumed
     */
    private void dispatchVisible(boolean resumed) {
        // A page counts as visible while it is resumed, not hidden and, in a ViewPager that still
        // uses hints, the current page.
        boolean visible = resumed && getUserVisibleHint() && !isHidden();
        // Only changes produce callbacks: a repeated result, such as a true hint arriving for a
        // page that is already visible, does nothing.
        if (visible == isPageVisible) {
            return;
        }
        isPageVisible = visible;
        if (visible) {
            // Example: the first resume as the current page gives onLazyLoad, onPageShow and
            // onReloadData; swiping away gives onPageHide and onInvisible; swiping back gives
            // onPageShow and onReloadData only, because hasLazyLoaded stays true.
            if (!hasLazyLoaded) {
                hasLazyLoaded = true;
                onLazyLoad();
            }
            onPageShow();
            onReloadData();
        } else {
            onPageHide();
            onInvisible();
        }
    }

    /**
     * 第一次可见
     */
    public void onLazyLoad() {

    }

    /**
     * 每次可见
     */
    public void onPageShow() {

    }

    /**
     * 每次可见时重新加载
     */
    public void onReloadData() {

    }

    /**
     * 每次不可见
     */
    public void onPageHide() {

    }

    /**
     * 每次不可见
     */
    public void onInvisible() {

    }

    /**
     * 重试
     */
    public void onRetry() {

    }

    /**
     * 订阅RxBus事件
     */
    @SuppressLint("CheckResult")
    public void registerRxBus() {
        // After onDestroy has disposed the subscription, a new call subscribes again.
        if (rxBusDisposable != null && !rxBusDisposable.isDisposed()) {
            return;
        }
        // observeOn moves delivery to the main thread, so the handlers may touch views whatever
        // thread posted the event.
        rxBusDisposable = RxBus.getInstance().toObservable(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgEvent>() {
                    @Override
                    public void accept(MsgEvent msgEvent) throws Exception {
                        // Each subclass overrides one of these names, so every event goes to all.
                        onMsgEvent(msgEvent);
                        onMessageEvent(msgEvent);
                        onEvent(msgEvent);
                        onEventReceived(msgEvent);
                        handleMsgEvent(msgEvent);
                    }
                });
    }

    /**
     * RxBus事件
     */
    public void onMsgEvent(MsgEvent msgEvent) {

    }

    /**
     * RxBus事件
     */
    public void onMessageEvent(MsgEvent msgEvent) {

    }

    /**
     * RxBus事件
     */
    public void onEvent(MsgEvent msgEvent) {

    }

    /**
     * RxBus事件
     */
    public void onEventReceived(MsgEvent msgEvent) {

    }

    /**
     * RxBus事件
     */
    public void handleMsgEvent(MsgEvent msgEvent) {

    }

    @Override
    public void onDestroy() {
        // The subscription lives as long as the fragment, not its view, so events also arrive
        // while no view exists.
        if (rxBusDisposable != null && !rxBusDisposable.isDisposed()) {
            rxBusDisposable.dispose();
        }
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void doPrompt(String message) {
        synchronized (BaseMVPFragment.class) {
            ToastUtil.getInstance().showNormal(context, message);
        }
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        // The default is a cancelable dialog without text.
        showLoading(true, 0f, false, false, "");
    }

    @Override
    public void showLoading(boolean cancelable, float dimAmount, boolean outsideCancelable, boolean showText, String message) {
        // hasLoading makes repeated calls show only one dialog until hideLoading clears the flag;
        // the dialog goes to the child fragment manager, so it belongs to this fragment.
        if (hasLoading) {
            return;
        }
        hasLoading = true;
        simpleLoadingDialog = new SimpleLoadingDialog();
        simpleLoadingDialog.setCancelable(cancelable);
        simpleLoadingDialog.showThis(getChildFragmentManager(), SimpleLoadingDialog.class.getSimpleName());
    }

    @Override
    public void hideLoading() {
        // The flag is cleared even when no dialog exists, so hideLoading may be called any number
        // of times, also without an earlier showLoading.
        hasLoading = false;
        if (simpleLoadingDialog != null) {
            simpleLoadingDialog.dismissThis(true);
            simpleLoadingDialog = null;
        }
    }

    /**
     * 显示content
     */
    @Override
    public void showContent() {
        if (statusView != null)
            statusView.showContent();
    }

    /**
     * 显示empty
     */
    @Override
    public void showEmpty() {
        if (statusView != null)
            statusView.showEmpty();
    }

    /**
     * 结束加载状态
     *
     * @param isSuccess
     * @param hasMoreData
     */
    public void finishLoading(boolean isSuccess, boolean hasMoreData) {
        if (refreshLayout != null) {
            // finishRefresh is called only while a refresh is running, so ending a load-more does
            // not also report a refresh result; the load-more footer is ended every time. Example:
            // a page-2 load that returns a full page calls finishLoading(true, true), which ends
            // load-more and keeps it enabled; a short page passes false, and the footer then shows
            // that there is no more data.
            if (refreshLayout.getState() == RefreshState.Refreshing)
                refreshLayout.finishRefresh(isSuccess);
            if (hasMoreData) {
                // setNoMoreData(false) undoes an earlier no-more state, for example after a
                // pull-to-refresh reloads page one.
                refreshLayout.finishLoadMore().setNoMoreData(false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 同finishLoading
     */
    public void finishLoad(boolean isSuccess, boolean hasMoreData) {
        finishLoading(isSuccess, hasMoreData);
    }

    /**
     * 同finishLoading
     */
    public void finishRefresh(boolean isSuccess, boolean hasMoreData) {
        finishLoading(isSuccess, hasMoreData);
    }

    /**
     * 同finishLoading
     */
    public void finishRefreshAndLoad(boolean isSuccess, boolean hasMoreData) {
        finishLoading(isSuccess, hasMoreData);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * 网络出错
     *
     * @param message
     */
    @Override
    public void onNetError(String message) {
        // Same as BaseMVPActivity: toast, hide loading, end refresh as failed, show the error page.
        SingleToastUtil.showSingleNormal(context, message, 4500);
        hideLoading();
        if (refreshLayout != null) {
            // Passing false for hasMoreData also marks no more data, so load-more stays off until
            // a later finishLoading with hasMoreData true.
            finishLoading(false, false);
        }
        if (statusView != null) {
            statusView.showError();
        }
    }

    /**
     * 不是登录状态
     *
     * @param message
     */
    @Override
    public void onNoLogin(String message) {
        SingleToastUtil.showSingleNormal(context, message, 4500);
        // Sends the user to GuideActivity and closes the host activity; getActivity is null once
        // the fragment is detached, hence the check.
        GuideActivity.startThis(context, true);
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * token过期
     *
     * @param message
     */
    @Override
    public void fTuLogin(String message) {
        // Same navigation as onNoLogin, but without a toast.
        GuideActivity.startThis(context, true);
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void onVersionChecked(VersionBean versionBean) {

    }

    /**
     * 提交创意素材
     */
    public void startTuCreate(String templateId, String templateName, String method, String gameId, boolean from3D, boolean edit3DMode, String originId) {
        // Passes the template arguments on unchanged, together with the login map from
        // KeyWordsHelper.
        presenter.pTuLogin(context, KeyWordsHelper.getTuLoginMap(), templateId, templateName, method, gameId, from3D, edit3DMode, originId);
    }

    @Override
    public void upLoadFields(List<NetFielBean> list) {
        ToastUtil.getInstance().showNormal(context, "文件上传成功");
        hideLoading();
    }

    @Override
    public void upLoadFieldsFail(String message) {
        ToastUtil.getInstance().showNormal(context, "文件上传失败");
        hideLoading();
    }

    /**
     * 图腾跳转
     */
    @Override
    public void vTuLogin(String loginCode, String notice, String templateId, String templateName, String method, String gameId, boolean from3D, boolean edit3DMode, String originId) {
        // A null code is treated as empty, so both cases end in the no-code toast and no
        // navigation.
        if (null == loginCode) {
            loginCode = "";
        }
        if (loginCode.isEmpty()) {
            ToastUtil.getInstance().showNormal(context, getString(R.string.string_tu_bang_no_code));
            return;
        }
        // A non-empty notice is shown as a hint first, and navigation waits for its button.
        if (!notice.isEmpty()) {
            // An earlier hint that is still open is dismissed, so only one stays on screen.
            if (null != noticeHint) {
                noticeHint.dismiss();
            }
            noticeHint = new HintDialog(0.7f, 0.75f, false, false);
            Bundle bundleHint = new Bundle();
            bundleHint.putString("title", getString(R.string.string_hint));
            bundleHint.putString("hint", notice);
            bundleHint.putBoolean("singleRight", true);
            bundleHint.putString("rightText", getString(R.string.string_known));
            bundleHint.putInt("hintGravity", Gravity.START);
            noticeHint.setArguments(bundleHint);
            // loginCode is reassigned above, so it is not effectively final; the final copy lets
            // the anonymous listener capture it.
            final String idLaunch = loginCode;
            noticeHint.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onRightClick() {
                    KeyWordsHelper.startWebCreative(getActivity(), originId, templateId, templateName, method, idLaunch, gameId, from3D, edit3DMode);
                }

                @Override
                public void onLeftClick() {

                }
            });
            noticeHint.showThis(getChildFragmentManager(), HintDialog.class.getSimpleName());
        } else {
            KeyWordsHelper.startWebCreative(getActivity(), originId, templateId, templateName, method, loginCode, gameId, from3D, edit3DMode);
        }
    }

    /**
     * 关闭软键盘
     *
     * @param view
     */
    public void closeKeyBord(View view) {
        // Uses the context stored in onAttach; a null view or a missing input service makes this
        // call do nothing.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
