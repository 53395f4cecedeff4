/*
 * Shows the settings screen: the cache size, the app version and an update hint, plus rows that
 * open the address list, the agreement page and the about page, clear caches, dial customer
 * service, check for updates and log out. startThis hands a SystemBean to the screen through the
 * intent. initData reads it back, fills the labels and asks the presenter for version info, and
 * onVersionChecked stores the reply in versionBean for the update row. The phone and logout rows
 * share one hintDialog field, so each replaces any dialog still showing. Dialing goes through
 * callTel, which asks for the call permission first.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.VersionBean;
import com.prirara.lib_commom.util.DataCleanManager;
import com.prirara.lib_commom.util.FileUtils;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.VersionHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.SettingContract;
import com.dalreno.tule.mvp.presenter.SettingPresenterImpl;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.util.ToastUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * @DESC: (设置界面)
 */
public class SettingActivity extends BaseMVPActivity<SettingPresenterImpl> implements SettingContract.View {

    /**
     * Holds the total cache size text; initData measures it once and the clear row resets it to
     * the zero value.
     */
    @BindView(R.id.cache_tv)
    public TextView cacheTv;
    @BindView(R.id.apk_name_tv)
    public TextView apkNameTv;//版本名称
    /**
     * Shown only when onVersionChecked finds that the fetched version code calls for an update
     * dialog; hidden otherwise.
     */
    @BindView(R.id.new_version_tv)
    public TextView newVersionTv;//新版本页面的提示

    /**
     * 系统实体类
     */
    private SystemBean systemBean = new SystemBean();
    /**
     * 版本实体类
     */
    private VersionBean versionBean = new VersionBean();
    /**
     * 对话框
     */
    private HintDialog hintDialog;

    /**
     * Builds the intent from the application context but starts it with the caller's context; the
     * "systemBean" extra key must match the one initData reads back.
     */
    public static void startThis(Context context, SystemBean systemBean) {
        Intent intent = new Intent(context.getApplicationContext(), SettingActivity.class);
        intent.putExtra("systemBean", systemBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Replaces the default SystemBean with the one passed to startThis; the agreement, about
        // and phone rows all read from it.
        systemBean = getIntent().getParcelableExtra("systemBean");

        // Starts from the zero-size label, so if measuring the cache throws, the label still shows
        // 0 instead of staying blank.
        String cache = getString(R.string.string_k, 0);
        try {
            cache = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheTv.setText(cache);
        apkNameTv.setText(getString(R.string.string_apk_version_ct_name, VersionHelper.getVersionName(this)));
        // Until a version reply arrives, versionBean is the instance made at field setup, and the
        // update row treats its empty URL as info still loading.
        presenter.pCheckVersion();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public SettingPresenterImpl createPresenter() {
        return new SettingPresenterImpl(this);
    }

    @Override
    public void onVersionChecked(VersionBean versionBean) {
        super.onVersionChecked(versionBean);
        this.versionBean = versionBean;
        // Uses the same VersionHelper.needVersionDialog test as the update row, so the hint and
        // the update dialog agree for a given code.
        newVersionTv.setVisibility(VersionHelper.needVersionDialog(this, versionBean.getCode()) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.address_ll, R.id.assignment_ll, R.id.clear_ll, R.id.tel_ll, R.id.about_ll, R.id.update_ll,
            R.id.logout_btn})
    public void onClick(View view) {
        // When AntiShake.check reports true for this view id, the click is dropped before any
        // branch runs.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            //收货地址
            case R.id.address_ll:
                AddressActivity.startThis(this, null, false);
                break;
            //用户协议
            case R.id.assignment_ll:
                WebDetailActivity.startThis(this, getString(R.string.string_user_agreement),"", systemBean.getAgreement(), null, null);
                break;
            //清理缓存
            case R.id.clear_ll:
                // Clears the general cache and then the local save directory from KeyWordsHelper;
                // the label is then set straight to the zero value instead of being measured
                // again.
                DataCleanManager.clearAllCache(this);
                //同样,删除本地保存目录下的文件
                FileUtils.deleteDirWithFile(new File(KeyWordsHelper.getBoxSavePath(this)));
                new ToastUtils(this, R.layout.toast_design_icon_layout, R.id.toast_message, R.id.message_image, 0,
                        getString(R.string.string_clear_success), null)
                        .show();
                cacheTv.setText(getString(R.string.string_k, 0));
                break;
            //联系客服
            case R.id.tel_ll:
                // The phone and logout rows reuse hintDialog, so a dialog still shown is dismissed
                // before the field is overwritten; the listeners below read the field, so they act
                // on whichever dialog it holds when tapped.
                if (hintDialog != null){
                    hintDialog.dismiss();
                }
                hintDialog = new HintDialog();
                Bundle telBundle = new Bundle();
                telBundle.putString("title",getString(R.string.string_call_phone_confirm));
                telBundle.putString("hint",getString(R.string.string_phone_num,systemBean.getServicePhone()));
                telBundle.putString("rightText",getString(R.string.string_contact_now));
                hintDialog.setArguments(telBundle);
                hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                    @Override
                    public void onLeftClick() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // An empty service number shows a toast and returns, leaving the dialog
                        // open; otherwise the dial flow starts and the dialog closes.
                        if (systemBean.getServicePhone().isEmpty()){
                            ToastUtil.getInstance().showNormal(SettingActivity.this,getString(R.string.string_get_service_phone_failed));
                            return;
                        }
                        callTel(systemBean.getServicePhone());
                        hintDialog.dismiss();
                    }
                });
                hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
                break;
            //关于我们
            case R.id.about_ll:
                WebDetailActivity.startThis(this, getString(R.string.string_about_us),"", systemBean.getAbout(), null, null);
                break;
            //更新
            case R.id.update_ll:
                // An empty download URL is taken to mean version info has not arrived yet, so the
                // version test is skipped.
                if (versionBean.getUrl().isEmpty()){
                    ToastUtil.getInstance().showNormal(this,getString(R.string.string_getting_update_info));
                    return;
                }
                // When the test says an update applies, the inherited showVersionDialog is called
                // with false as its second argument; otherwise a toast says this is the current
                // version.
                if (VersionHelper.needVersionDialog(this,versionBean.getCode())){
                    showVersionDialog(versionBean,false);
                }else {
                    ToastUtil.getInstance().showNormal(this,getString(R.string.string_current_is_new));
                }
                break;
            //退出登录
            case R.id.logout_btn:
                if (hintDialog != null){
                    hintDialog.dismiss();
                }
                hintDialog = new HintDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title",getString(R.string.string_ensure_logout));
                hintDialog.setArguments(bundle);
                hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                    @Override
                    public void onLeftClick() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // Dismisses first, then opens GuideActivity with true and finishes this
                        // screen so it is removed from the back stack.
                        hintDialog.dismiss();
                        GuideActivity.startThis(SettingActivity.this, true);
                        finish();
                    }
                });
                hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    /**
     * Requests the call permission through RxPermissions; only when it is granted is the dialer
     * opened with a tel: URI, for example phone 12345 gives tel:12345. A denial and an error both
     * show the same failure toast. The returned subscription is not kept, which is what the
     * CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private void callTel(final String phone) {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(PermissionContract.CALLPHONE)
                .subscribe(new Consumer<Boolean>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtil.getInstance().showNormal(SettingActivity.this, getString(R.string.string_accept_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.getInstance().showNormal(SettingActivity.this, getString(R.string.string_accept_failed));
                    }
                });
    }
}
