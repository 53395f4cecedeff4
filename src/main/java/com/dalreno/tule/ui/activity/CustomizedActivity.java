/*
 * Hosts a two-page ViewPager for personal and business customization, keeping the tab text views
 * tb1 and tb2 in step with the page shown, and offers a phone call to customer service. initData
 * builds the fragment list and adapter, then selects the tab given by the "position" extra. Tab
 * clicks and page swipes both go through selectTab. The contact flow runs from a click on
 * contact_tv, through a HintDialog, to presenter.pGetSystemInfo. The vGetSystemInfo callback then
 * stores the phone number that callTel dials once the call permission is granted.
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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.mvp.contract.CustomizedContract;
import com.dalreno.tule.mvp.presenter.CustomizedPresenterImpl;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.fragment.CustomizedFragment;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class CustomizedActivity extends BaseMVPActivity<CustomizedPresenterImpl> implements CustomizedContract.View, ViewPager.OnPageChangeListener {

    @BindView(R.id.tb1)
    public TextView tb1;
    @BindView(R.id.tb2)
    public TextView tb2;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.contact_tv)
    public TextView contactTv;

    /**
     * Tab views in page order, so index i is page i of the pager: tb1 maps to page 0 and tb2 to
     * page 1. The array is null until initData runs, and selectTab checks for that.
     */
    private View[] tabViewArray;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starting page read from the "position" extra; it indexes tabViewArray, so only 0 or 1 are in
     * range.
     */
    private int position;

    // RxPermission
    private RxPermissions rxPermissions;
    // 电话咨询
    private String telNum = "";
    private HintDialog hintDialog;

    /**
     * These are page indexes: PERSONAL is page 0 and BUSINESS is page 1, matching the order in
     * which initData adds the fragments.
     */
    public static final int PERSONAL = 0;
    public static final int BUSINESS = 1;

    /**
     * 联系我们拨打电话
     */
    @SuppressLint("CheckResult")
    private void callTel() {
        rxPermissions = new RxPermissions(this);
        // The Boolean is true only when the permission was granted, and only then is ACTION_CALL
        // fired, which places the call directly. A denial and an error in the stream both end in
        // the same failure toast.
        rxPermissions.request(PermissionContract.CALLPHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNum));
                    startActivity(intent);
                } else {
                    ToastUtil.getInstance().showNormal(CustomizedActivity.this, getString(R.string.string_accept_failed));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.getInstance().showNormal(CustomizedActivity.this, getString(R.string.string_accept_failed));
            }
        });
    }

    /**
     * 选中某个tab后的操作
     */
    private void selectTab(View selectedTab) {
        // Marks the chosen tab, clears every other one and jumps the pager to the matching index
        // without animation. When a swipe reaches this through onPageSelected, the pager is
        // already on that index, so the requested page does not change again.
        if (tabViewArray != null) {
            selectedTab.setSelected(true);
            for (int i = 0; i < tabViewArray.length; i++) {
                if (tabViewArray[i] != selectedTab) {
                    tabViewArray[i].setSelected(false);
                } else {
                    mViewPager.setCurrentItem(i, false);
                }
            }
        }
    }

    /**
     * Entry point for other screens; position picks the opening page and must be PERSONAL or
     * BUSINESS.
     */
    public static void startThis(Context context, int position) {
        Intent intent = new Intent(context, CustomizedActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 点击事件，短时间内重复点击忽略
     */
    @OnClick({R.id.tb1, R.id.tb2, R.id.contact_tv, R.id.manual_tv})
    public void OnClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tb1:
                // 私人定制
                selectTab(tb1);
                break;
            case R.id.tb2:
                // 企业定制
                selectTab(tb2);
                break;
            case R.id.contact_tv:
                // 拨打电话
                if (hintDialog != null)
                    hintDialog.dismiss();

                // Any earlier dialog was dismissed just above, so at most one is shown. The
                // arguments ask for a single right-hand button labelled with the call text.
                hintDialog = new HintDialog();
                Bundle hintBundle = new Bundle();
                hintBundle.putBoolean("singleRight", true);
                hintBundle.putString("rightText", getString(R.string.string_call_phone));
                hintBundle.putString("title", getString(R.string.string_contact_default));
                hintBundle.putString("hint", getString(R.string.string_contact_hint));
                hintDialog.setArguments(hintBundle);
                hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // Only starts the phone-number lookup; the call itself is made later, from
                        // vGetSystemInfo.
                        presenter.pGetSystemInfo();
                        hintDialog.dismiss();
                    }
                });
                hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
                break;
            case R.id.manual_tv:
                // TODO 定制须知
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 接收传过来的位置
        position = getIntent().getIntExtra("position", 0);
        // 将tab按钮加入到tab集合中
        tabViewArray = new View[]{tb1, tb2};
        // 将tab对应的fragment加载入列表
        fragmentList.add(CustomizedFragment.newInstance(CustomizedFragment.PERSONAL));
        fragmentList.add(CustomizedFragment.newInstance(CustomizedFragment.BUSINESS));
        // 创建homePagerAdapter并关联tab和viewPager
        PagerAdapterHome homePagerAdapter = new PagerAdapterHome(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(homePagerAdapter);
        // Registered before the initial selectTab, so a start position of 1 also reaches
        // onPageSelected when the page changes.
        mViewPager.addOnPageChangeListener(this);

        // 设置联系我们文本可见性
        contactTv.setVisibility(position == BUSINESS ? View.VISIBLE : View.GONE);
        // 设置初始状态
        selectTab(tabViewArray[position]);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips registration if this instance is already in the shared CacheActivity list, so it
        // is never added twice.
        if (!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customised;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tabs and the contact text in step after a swipe; the contact text shows only
        // on the business page.
        selectTab(tabViewArray[position]);
        contactTv.setVisibility(position == BUSINESS ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public CustomizedPresenterImpl createPresenter() {
        return new CustomizedPresenterImpl(this);
    }

    @Override
    public void vGetSystemInfo(SystemBean systemBean) {
        // Stored before callTel runs, because its permission callback reads telNum. An empty
        // number ends the flow with no call and no toast.
        telNum = systemBean.getServicePhone();
        if (!telNum.isEmpty()) {
            callTel();
        }
    }
}
