/*
 * Serves as a base bottom dialog for the MVP pattern. It builds its presenter through the
 * subclass's createPresenter at construction and detaches it in onDestroy. It answers the shared
 * view callbacks with toasts, loading teardown or a jump to GuideActivity. showVersionDialog asks
 * for permissions and shows a VersionDialog; on confirmation, startUpdate installs an already
 * downloaded apk whose versionCode matches the server's, or clears the saved-apk folder and
 * downloads again. startTuCreate asks the presenter for a login code, which arrives in vTuLogin
 * and leads to the web creative screen, after an optional notice.
 */
package com.dalreno.tule.base.dialog;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Gravity;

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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xuexiang.xupdate._XUpdate;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public abstract class BaseMVPDialog<P extends BaseContract.BasePresenter> extends BaseBottomDialog implements BaseContract.BaseView {

    /**
     * Owned by this dialog from construction until onDestroy, where it is detached.
     */
    public P presenter;
    private boolean hasLoading;
    private SimpleLoadingDialog simpleLoadingDialog;

    private VersionDialog versionDialog;//更新提示
    private RxPermissions rxPermissions;
    private HintDialog noticeHint;

    public BaseMVPDialog() {
        super();
        // Runs inside the base constructor, before subclass field initializers, so createPresenter
        // implementations must not depend on subclass instance fields.
        presenter = createPresenter();
        hasLoading = false;
    }

    @Override
    public void doPrompt(String message) {
        // Locks on the class object, so toast calls from every instance of this base are
        // serialized.
        synchronized (BaseMVPDialog.class) {
            ToastUtil.getInstance().showNormal(context, message);
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onNetError(String message) {//网络异常
        // Network errors only clear the loading indicator; the message is not shown.
        hideLoading();
    }

    @Override
    public void onNoLogin(String message) {
        //token 过期
        SingleToastUtil.showSingleNormal(context, message, 4500);
        GuideActivity.startThis(context, true);
        dismissThis(isResumed());
    }

    @Override
    public void onDestroy() {
        // The presenter is detached from this view before the fragment teardown in super
        // continues.
        presenter.detachView();
        super.onDestroy();
    }

    public abstract P createPresenter();

    public void startTuCreate(String templateId, String templateName, String method, String gameId, boolean from3D, boolean edit3DMode, String originId) {
        presenter.pTuLogin(context, KeyWordsHelper.getTuLoginMap(), templateId, templateName, method, gameId, from3D, edit3DMode, originId);
    }

    /**
     * Static entry point used by the VersionDialog listener; it delegates to the private
     * startUpdate of the given dialog.
     */
    public static void runUpdate(BaseMVPDialog mvpDialog, String url, int serviceCode) {
        mvpDialog.startUpdate(url, serviceCode);
    }

    private void startUpdate(String url, int serviceCode) {
        // A null or empty path, or a missing file, skips straight to the download. Example: a
        // saved apk with versionCode 12 and serviceCode 12 is installed at once; with versionCode
        // 11 the whole apk save folder is deleted and a fresh download starts.
        if (AppHelper.getApk() != null && !AppHelper.getApk().isEmpty() && FileUtils.fileIsExists(AppHelper.getApk())) {
            PackageInfo info = VersionHelper.getPathInfo(context, AppHelper.getApk());
            if (info.versionCode == serviceCode) {//本地已下载的apk版本与服务端一致，直接安装
                _XUpdate.startInstallApk(context, new File(AppHelper.getApk()));
                return;
            }
            FileUtils.deleteDirWithFile(new File(KeyWordsHelper.getApkSavedFolder(context)));
        }
        UpdateUtils.updateDownload(getActivity(), context, url);
    }

    @SuppressLint("CheckResult")
    public void showVersionDialog(final VersionBean bean, final boolean onCreate) {
        // Created lazily on first use and reused for later permission requests.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(PermissionContract.PHOTO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean bool) throws Exception {
                if (bool) {
                    // Checked only after permission is granted; if the helper says no dialog is
                    // needed, nothing is shown.
                    if (!VersionHelper.needVersionDialog(context, bean.getCode()))
                        return;
                    // Dismisses any earlier version dialog so that only one is visible at a time.
                    if (versionDialog != null) {
                        versionDialog.dismiss();
                    }
                    versionDialog = new VersionDialog();
                    versionDialog.setOnClickListener(new VersionDialog.OnClickListener() {
                        @Override
                        public void onUpdate() {//开始更新
                            runUpdate(BaseMVPDialog.this, PathUtil.urlPath(bean.getUrl()), bean.getCode());
                            versionDialog.dismiss();
                        }
                    });
                    versionDialog.showThis(getChildFragmentManager(), VersionDialog.class.getSimpleName(), bean, onCreate);
                } else {
                    // A denied permission and a failed request both show the same toast.
                    ToastUtil.getInstance().showNormal(context, getString(R.string.string_accept_failed));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.getInstance().showNormal(context, getString(R.string.string_accept_failed));
            }
        });
    }

    @Override
    public void onVersionChecked(VersionBean bean) {

    }

    @Override
    public void fTuLogin(String message) {
        GuideActivity.startThis(context, true);
        // After opening the guide screen, the host activity is finished, not just this dialog.
        getActivity().finish();
    }

    @Override
    public void upLoadFields(List<NetFielBean> list) {
        ToastUtil.getInstance().showNormal(context, "文件上传成功");
        // The loading indicator is hidden on both upload success and failure.
        hideLoading();
    }

    @Override
    public void upLoadFieldsFail(String message) {
        ToastUtil.getInstance().showNormal(context, "文件上传失败");
        hideLoading();
    }

    @Override
    public void vTuLogin(String loginCode, String notice, String templateId, String templateName, String method, String gameId, boolean from3D, boolean edit3DMode, String originId) {
        // A null loginCode is treated the same as an empty one. The request is then dropped after a
        // toast.
        if (loginCode == null)
            loginCode = "";
        if (loginCode.isEmpty()) {
            ToastUtil.getInstance().showNormal(context, getString(R.string.string_tu_bang_no_code));
            return;//抛弃当前访问；
        }

        //如果已经有返回消息，则必须点击才能跳转
        if (!notice.isEmpty()) {
            if (noticeHint != null) {
                noticeHint.dismiss();
            }
            noticeHint = new HintDialog(0.70f, 0.75f, false, false);
            Bundle bundle = new Bundle();
            // Sets up a dialog with a single right-hand button and start-aligned hint text that
            // shows the notice.
            bundle.putString("title", getString(R.string.string_hint));
            bundle.putString("hint", notice);
            bundle.putBoolean("singleRight", true);
            bundle.putString("rightText", getString(R.string.string_known));
            bundle.putInt("hintGravity", Gravity.START);

            noticeHint.setArguments(bundle);
            // loginCode may have been reassigned above, so it is not effectively final. This final
            // copy is what the anonymous listener captures.
            final String codeValue = loginCode;
            noticeHint.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {

                }

                // Only the right button leads on, using the final copy of the login code; the left
                // handler does nothing, since the dialog is set to show a single right button.
                @Override
                public void onRightClick() {
                    KeyWordsHelper.startWebCreative(getActivity(), originId, templateId, templateName, method, codeValue, gameId, from3D, edit3DMode);
                }
            });
            noticeHint.showThis(getChildFragmentManager(), HintDialog.class.getSimpleName());
        } else {
            // With no notice to acknowledge, the web creative screen opens at once with the
            // received login code.
            KeyWordsHelper.startWebCreative(getActivity(), originId, templateId, templateName, method, loginCode, gameId, from3D, edit3DMode);
        }
    }

}
