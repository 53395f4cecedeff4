/*
 * Base for presenter-backed screens: it builds the presenter, wires optional refresh and status
 * views, and turns presenter callbacks into toasts, view states or navigation. The presenter is
 * created by the field initializer, so createPresenter runs inside this class's constructor,
 * before any subclass field initializers or constructor body. Network errors show the error state,
 * while a missing login or expired token relaunches GuideActivity and finishes this screen.
 * Version updates run from showVersionDialog through a permission request and a VersionDialog to
 * startUpdate, which installs a cached apk or downloads a new one. startTuCreate hands creative
 * data to the presenter, and vTuLogin may show a notice before opening the web creative page.
 */
package com.dalreno.tule.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.classic.common.MultipleStatusView;
import com.prirara.lib_commom.entity.NetFielBean;
import com.prirara.lib_commom.entity.VersionBean;
import com.prirara.lib_commom.mvp.BaseContract;
import com.prirara.lib_commom.util.FileUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.SingleToastUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.VersionHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.dialog.SimpleLoadingDialog;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.ui.activity.GuideActivity;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.dialog.VersionDialog;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.util.UpdateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xuexiang.xupdate._XUpdate;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

/**
 * Activity的基类
 */

public abstract class BaseMVPActivity<P extends BaseContract.BasePresenter> extends BaseCenterActivity implements BaseContract.BaseView,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * 页面加载管理
     */
    public MultipleStatusView statusView;

    /**
     * 上拉加载下拉刷新
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * 提示dialog
     */
    private HintDialog noticeHint;

    /**
     * 获取权限
     */
    private RxPermissions rxPermissions;

    /**
     * loading dialog
     */
    private SimpleLoadingDialog simpleLoadingDialog;

    /**
     * presenter
     */
    public P presenter = createPresenter();
    /**
     * Holds the same reference as presenter at construction, so reassigning one field later does
     * not change the other.
     */
    public P mPresenter = presenter;

    /**
     * 是否开始loading
     */
    private boolean hasLoading = false;

    /**
     * 获取新版本传参
     */
    @Override
    public void onVersionChecked(VersionBean versionBean) {

    }

    /**
     * VersionDialog
     */
    private VersionDialog versionDialog;

    @Override
    public void doPrompt(String message) {
        // The lock is the class object, which every instance of this base class shares, so toast
        // calls from all these screens run one at a time.
        synchronized (BaseMVPActivity.class) {
            ToastUtil.getInstance().showNormal(BaseMVPActivity.this, message);
        }
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both views are optional: a layout without these ids leaves the fields null, and every
        // later use in this class checks for null first.
        refreshLayout = findViewById(R.id.mSmartRefreshLayout);
        statusView = findViewById(R.id.mMultipleStatusView);
        if (refreshLayout != null) {
            refreshLayout.setOnLoadMoreListener(this);
            refreshLayout.setOnRefreshListener(this);
        }
        if (statusView != null) {
            // The status view's retry button is routed to the subclass's onRetry.
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetry();
                }
            });
        }
    }

    /**
     * 重试
     */
    public abstract void onRetry();

    /**
     * token过期
     *
     * @param message
     */
    @Override
    public void fTuLogin(String message) {
        // On token expiry the user goes to GuideActivity with the flag true, and this screen is
        // closed so back navigation does not return to it.
        GuideActivity.startThis(this, true);
        finish();
    }

    /**
     * 是否登录
     *
     * @return
     */
    public boolean isValidAccount() {
        // TextUtils.isEmpty treats null as empty, so both a missing token and an empty token count
        // as not logged in.
        return !TextUtils.isEmpty(AppHelper.getToken());
    }

    /**
     * 结束加载状态
     *
     * @param isSuccess
     * @param hasMoreData
     */
    public void finishLoading(boolean isSuccess, boolean hasMoreData) {
        if (refreshLayout != null) {
            // Refresh is finished only while a refresh is running, but load-more is always
            // finished. With hasMoreData true, setNoMoreData(false) clears an earlier no-more-data
            // state. With false, the footer is marked as having no more data.
            if (refreshLayout.getState() == RefreshState.Refreshing)
                refreshLayout.finishRefresh(isSuccess);
            if (hasMoreData) {
                refreshLayout.finishLoadMore().setNoMoreData(false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // presenter is null if createPresenter returned null. Detaching happens before the base
        // teardown.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    /**
     * 网络出错
     *
     * @param message
     */
    @Override
    public void onNetError(String message) {
        // The message is toasted, loading is hidden, any refresh or load-more ends as failed with
        // no more data, and the status view shows its error state.
        SingleToastUtil.showSingleNormal(this, message, 4500);
        hideLoading();
        if (refreshLayout != null) {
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
        // Same navigation as fTuLogin, but the server message is toasted first.
        SingleToastUtil.showSingleNormal(this, message, 4500);
        GuideActivity.startThis(this, true);
        finish();
    }

    /**
     * Empty by default, so pull gestures only reach subclasses that override these two listeners.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Called from a field initializer before subclass fields are assigned, so the presenter can't
     * depend on subclass state set in constructors.
     */
    public abstract P createPresenter();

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
     * 显示dialog
     *
     * @param bean
     * @param isForceUpdate
     */
    @SuppressLint("CheckResult")
    public void showVersionDialog(final VersionBean bean, boolean isForceUpdate) {
        // One RxPermissions instance is created lazily and reused for later update prompts.
        if (rxPermissions == null)
            rxPermissions = new RxPermissions(this);
        // Both a denied permission and an error in the permission stream show the same failure
        // toast. On grant, VersionHelper decides from the bean's code whether to prompt at all.
        rxPermissions.request(PermissionContract.PHOTO).
                subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // 判断是否需要提示
                                    if (!VersionHelper.needVersionDialog(BaseMVPActivity.this, bean.getCode())) {
                                        return;
                                    }
                                    // Any dialog already shown is dismissed and replaced, so this
                                    // activity keeps at most one version dialog.
                                    if (null != getVersionDialog(BaseMVPActivity.this)) {
                                        getVersionDialog(BaseMVPActivity.this).dismiss();
                                    }
                                    setVersionDialog(BaseMVPActivity.this, new VersionDialog());
                                    getVersionDialog(BaseMVPActivity.this).setOnClickListener(new VersionDialog.OnClickListener() {
                                        @Override
                                        public void onUpdate() {
                                            // The bean's URL goes through PathUtil.urlPath before
                                            // the update starts.
                                            launchUpdate(BaseMVPActivity.this, PathUtil.urlPath(bean.getUrl()), bean.getCode());
                                        }
                                    });
                                    getVersionDialog(BaseMVPActivity.this).showThis(getSupportFragmentManager(), VersionDialog.class.getSimpleName(), bean, isForceUpdate);
                                } else
                                    ToastUtil.getInstance().showNormal(BaseMVPActivity.this, getString(R.string.string_accept_failed));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                ToastUtil.getInstance().showNormal(BaseMVPActivity.this, getString(R.string.string_accept_failed));
                            }
                        }
                );
    }

    /**
     * Static accessors on the activity's versionDialog field. setVersionDialog returns the dialog
     * it stored.
     */
    public static VersionDialog getVersionDialog(BaseMVPActivity context) {
        return context.versionDialog;
    }

    public static VersionDialog setVersionDialog(BaseMVPActivity context, VersionDialog versionDialog) {
        context.versionDialog = versionDialog;
        return versionDialog;
    }

    /**
     * 调起更新
     *
     * @param url
     * @param code
     */
    public static void launchUpdate(BaseMVPActivity context, String url, int code) {
        // Delegates to the private startUpdate on the given activity.
        context.startUpdate(url, code);
    }

    /**
     * 升级版本
     *
     * @param url
     */
    private void startUpdate(String url, int code) {
        //检查本地是否有apk
        if (null != AppHelper.getApk() && !AppHelper.getApk().isEmpty() && FileUtils.fileIsExists(AppHelper.getApk())) {
            // 版本号一致直接安装
            if (VersionHelper.getPathInfo(BaseMVPActivity.this, AppHelper.getApk()).versionCode == code) {
                // A cached apk is reused only when its path is non-empty, the file exists and its
                // version code equals code. For example, code 42 with a cached build of 42
                // installs at once and returns.
                _XUpdate.startInstallApk(this, new File(AppHelper.getApk()));
                return;
            } else {
                // With a mismatched cached build, such as 41 against 42, the whole apk save folder
                // is deleted, and control falls through to a fresh download.
                FileUtils.deleteDirWithFile(new File(KeyWordsHelper.getApkSavedFolder(BaseMVPActivity.this)));
            }
        }
        // 下载并且安装
        UpdateUtils.updateDownload(BaseMVPActivity.this, this, url);
    }

    /**
     * 提交创意素材
     *
     * @param templateId
     * @param templateName
     * @param method
     * @param gameId
     * @param originId
     */
    public void startTuCreate(String templateId, String templateName, String method, String gameId, boolean from3D, boolean edit3DMode, String originId) {
        // presenter must be non-null here. A login map from KeyWordsHelper is passed along with
        // every creative argument.
        presenter.pTuLogin(this, KeyWordsHelper.getTuLoginMap(), templateId, templateName, method, gameId, from3D, edit3DMode, originId);
    }

    @Override
    public void upLoadFields(List<NetFielBean> list) {
        // Both upload callbacks only show a fixed message and hide the loading state.
        ToastUtil.getInstance().showNormal(this, "文件上传成功");
        hideLoading();
    }

    @Override
    public void upLoadFieldsFail(String message) {
        ToastUtil.getInstance().showNormal(this, "文件上传失败");
        hideLoading();
    }

    /**
     * 图腾跳转
     *
     * @param loginCode
     * @param notice
     * @param templateId
     * @param templateName
     * @param method
     * @param gameId
     * @param from3D
     * @param edit3DMode
     * @param originId
     */
    @Override
    public void vTuLogin(String loginCode, String notice, String templateId, String templateName, String method, String gameId, boolean from3D, boolean edit3DMode, String originId) {
        // A null loginCode is treated as empty, and an empty loginCode shows a toast and stops.
        if (null == loginCode) {
            loginCode = "";
        }
        if (loginCode.isEmpty()) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_tu_bang_no_code));
            return;
        }
        // notice must not be null. When it is non-empty it becomes the hint text, and navigation
        // waits for the right button.
        if (!notice.isEmpty()) {
            if (null != noticeHint) {
                noticeHint.dismiss();
            }
            // Any earlier notice dialog is dismissed first, so only one notice shows at a time.
            noticeHint = new HintDialog(0.7f, 0.75f, false, false);
            Bundle bundleHint = new Bundle();
            // The arguments ask for a single right-hand button labelled with the "known" string,
            // with the hint text aligned to the start.
            bundleHint.putString("title", getString(R.string.string_hint));
            bundleHint.putString("hint", notice);
            bundleHint.putBoolean("singleRight", true);
            bundleHint.putString("rightText", getString(R.string.string_known));
            bundleHint.putInt("hintGravity", Gravity.START);
            noticeHint.setArguments(bundleHint);
            // loginCode is reassigned above, so a final copy is needed for the anonymous listener.
            final String idLaunch = loginCode;
            noticeHint.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onRightClick() {
                    KeyWordsHelper.startWebCreative(BaseMVPActivity.this, originId, templateId, templateName, method, idLaunch, gameId, from3D, edit3DMode);
                }

                // Left clicks do nothing, because the dialog is set up with a single right button.
                @Override
                public void onLeftClick() {

                }
            });
            noticeHint.showThis(getSupportFragmentManager(), HintDialog.class.getSimpleName());
        } else {
            // With an empty notice, the web creative page opens at once with the same arguments.
            KeyWordsHelper.startWebCreative(BaseMVPActivity.this, originId, templateId, templateName, method, loginCode, gameId, from3D, edit3DMode);
        }
    }
}
