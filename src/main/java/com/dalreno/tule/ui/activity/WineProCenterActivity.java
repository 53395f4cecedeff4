/*
 * Runs a product-centre screen with a banner carousel on top, a horizontal row of category tabs
 * and a ViewPager holding one WineProCenterFragment per tab. initData sets up the tab list and
 * calls requestAll; the presenter answers through vGetBanner and vGetType, which fill the
 * carousel, tabs and pages. Three flags (bannerState, tabState, listState) record whether the
 * banner, the tabs and the fragment list have loaded, and finishLoading runs only once the other
 * two are already set when the third arrives. prePosition is shared by tab clicks, page swipes and
 * rebuilds to keep the highlighted tab and the visible page in step.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.BaseSelectBean;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.SelectHelper;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.ViewUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.adapter.TopUltraViewAdapter;
import com.dalreno.tule.adapter.WineProTabsAdapter;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.ActivityBean;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.WineProTypeBean;
import com.dalreno.tule.mvp.contract.WineProCenterContract;
import com.dalreno.tule.mvp.presenter.WineProCenterPresenterImpl;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.fragment.WineProCenterFragment;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.widget.CenterLayoutManager;
import com.dalreno.tule.widget.ViewPagerScroller;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;
import com.wzh.viewpager.indicator.UIndicator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class WineProCenterActivity extends BaseMVPActivity<WineProCenterPresenterImpl> implements WineProCenterContract.View, WineProTabsAdapter.OnItemClickListener, TopUltraViewAdapter.OnBannerClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.title_rv)
    public RecyclerView titleRv;//顶部标签
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;//内容区域
    private TopUltraViewAdapter topUltraViewAdapter;//顶部轮播图adapter
    @BindView(R.id.top_viewPager)
    public UltraViewPager topViewPager;//顶部轮播图
    @BindView(R.id.uIndicator)
    public UIndicator uIndicator;//顶部轮播图-非标准指示器
    private List<BannerBean> bannerData = new ArrayList<>();//顶部轮播图-数据集
    private CenterLayoutManager tabManager;
    private WineProTabsAdapter tAdapter;
    private String typeId = "";
    private List<WineProTypeBean> tabList = new ArrayList<>();//标签数据集
    private int prePosition = 0;//当前选中的标签位置
    private ArrayList<Fragment> fragmentList = new ArrayList<>();//碎片数据集
    /**
     * Set to true by vGetBanner, and cleared again by onNetError.
     */
    private boolean bannerState = false;
    /**
     * Set from the EVENT_WINE_LIST_STATE payload that arrives in onMsgEvent.
     */
    private boolean listState = false;
    private boolean tabState = false;
    private HintDialog hintDialog;//提示-调用电话

    /**
     * The Intent targets this activity through the application context, but it is launched through
     * the caller's context.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), WineProCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wine_pro_center;
    }

    @Override
    public WineProCenterPresenterImpl createPresenter() {
        return new WineProCenterPresenterImpl(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subscribeRxBus();
        // Load-more is turned off, so only pull-to-refresh reaches onRefresh on this screen.
        refreshLayout.setEnableLoadMore(false);
        tabManager = new CenterLayoutManager(this);
        tabManager.setOrientation(RecyclerView.HORIZONTAL);
        titleRv.setLayoutManager(tabManager);
        tAdapter = new WineProTabsAdapter(this, tabList);
        titleRv.setAdapter(tAdapter);
        tAdapter.setOnItemClickListener(this);
        requestAll();
    }

    @OnClick({R.id.en_gro_ll, R.id.contact_left_tv})
    public void onClick(View view) {
        //点击区域
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.en_gro_ll:
                //酿酒团队
                EnGrWebActivity.startThis(this);
                break;
            case R.id.contact_left_tv:
                //tip-咨询电话
                mPresenter.pGetSystemInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void vGetSystemInfo(SystemBean bean) {
        //获取电话信息
        if (!bean.getServicePhone().isEmpty()) {
            if (hintDialog != null) {
                hintDialog.dismiss();
            }

            hintDialog = new HintDialog();
            Bundle arg = new Bundle();
            arg.putBoolean("singleRight", true);
            arg.putString("rightText", getString(R.string.string_call_phone));
            arg.putString("title", getString(R.string.string_contact_default));
            arg.putString("hint", !bean.getDesignerDesc().isEmpty() ? bean.getDesignerDesc() : getString(R.string.string_contact_hint));
            hintDialog.setArguments(arg);
            hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    //拨打电话
                    dialPhone(WineProCenterActivity.this, bean.getServicePhone());
                    getHintDialog(WineProCenterActivity.this).dismiss();
                }
            });
            hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
        }
    }

    @SuppressLint("CheckResult")
    private void callTel(String number) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(PermissionContract.CALLPHONE)
                .subscribe(new Consumer<Boolean>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtil.getInstance().showNormal(WineProCenterActivity.this, getString(R.string.string_accept_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.getInstance().showNormal(WineProCenterActivity.this, getString(R.string.string_accept_failed));
                    }
                });
    }

    @Override
    public void onNetError(String errorMsg) {
        super.onNetError(errorMsg);
        // Clears the banner and tab flags, so both must succeed again before loading can finish;
        // listState is left unchanged.
        bannerState = false;
        tabState = false;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        //底部列表加载结果
        if (event.getEvent() == MsgEvent.EVENT_WINE_LIST_STATE) {
            // The list result is passed to finishLoading as its success flag, but only when the
            // banner and tabs are already loaded; otherwise the later banner or tab callback
            // finishes loading.
            listState = (boolean) event.get("listState");
            if (bannerState && tabState) {
                finishLoading(listState, false);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Reloads the banner and tabs, then posts a list refresh carrying typeId. That typeId is
        // the value left by the previous vGetType, because the new types arrive only later.
        requestAll();
        requestList();
    }

    @Override
    public void onTabClicked(WineProTypeBean tabData, int pos) {
        // Clicking a tab only moves the pager; onPageSelected then moves the highlight to the new
        // tab.
        prePosition = pos;
        tabManager.smoothScrollToPosition(titleRv, new RecyclerView.State(), prePosition);
        mViewPager.setCurrentItem(prePosition);
    }

    @Override
    public void vGetType(List<WineProTypeBean> data) {
        tabState = true;
        if (listState && bannerState) {
            finishLoading(true, true);
        }
        tabList.clear();
        typeId = "";
        fragmentList.clear();
        // The page listener is detached while the lists are cleared and refilled, and attached
        // again before the adapter is set, so setCurrentItem below triggers onPageSelected against
        // the filled tabList.
        mViewPager.removeOnPageChangeListener(this);
        // A leading "hot" tab with an empty id is inserted, so server type i appears at tab i+1.
        // For example, 3 types give 4 tabs and pages 0 to 3.
        data.add(0, new WineProTypeBean("", getString(R.string.string_wine_hot_tab)));
        if (data.size() == 0) {
            titleRv.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // Marks only the entry at prePosition as selected. If prePosition is past the end (say
            // 5 with 4 tabs), no tab is marked.
            if (i == prePosition) {
                BaseSelectBean selectBean = data.get(i);
                selectBean.setSelect(true);
                data.set(i, data.get(i));
                break;
            }
        }
        tabList.addAll(data);
        tabManager.smoothScrollToPosition(titleRv, new RecyclerView.State(), prePosition);
        tAdapter.notifyDataSetChanged();
        mViewPager.addOnPageChangeListener(this);
        // A limit of 1000 keeps every tab's fragment alive instead of recreating it on each swipe.
        mViewPager.setOffscreenPageLimit(1000);
        for (WineProTypeBean tabData : tabList) {
            fragmentList.add(WineProCenterFragment.newInstance(tabData.getId()));
        }
        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(prePosition);
        // Falls back to the first tab's id when prePosition no longer fits; for example,
        // prePosition 5 with 4 tabs uses tab 0.
        typeId = data.size() > prePosition ? data.get(prePosition).getId() : data.get(0).getId();
    }

    @Override
    public void vGetBanner(List<BannerBean> data) {
        bannerData.clear();
        // The flag is set before the null and empty checks, so an empty banner list still counts
        // as loaded.
        bannerState = true;
        if (listState && tabState) {
            finishLoading(true, true);
        }
        if (data == null) {
            topViewPager.setVisibility(View.GONE);
            return;
        }
        if (data.size() == 0) {
            topViewPager.setVisibility(View.GONE);
            return;
        }
        bannerData.addAll(data);
        topViewPager.setVisibility(bannerData.size() == 0 ? View.GONE : View.VISIBLE);
        uIndicator.setVisibility(bannerData.size() == 0 ? View.GONE : View.VISIBLE);
        if (bannerData.size() == 0) {
            return;
        }
        topUltraViewAdapter = new TopUltraViewAdapter(this, bannerData);
        topViewPager.setAdapter(topUltraViewAdapter);
        topViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Looping is turned on only when there is more than one banner; pages auto-advance every
        // 5000 ms.
        topViewPager.setInfiniteLoop(bannerData.size() > 1);
        topViewPager.setAutoScroll(5000);
        topViewPager.setPageTransformer(true, new UltraScaleTransformer());
        //设置轮播的速率（数值越大越不快）
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this);
        // Each page transition is slowed to 2000 ms by replacing the scroller on the inner
        // ViewPager.
        viewPagerScroller.setScrollDuration(2000);
        viewPagerScroller.initViewPagerScroll(topViewPager.getViewPager());
        topUltraViewAdapter.setOnBannerClickListener(this);
        //绑定viewPager指定indicator
        uIndicator.attachToViewPager(topViewPager.getViewPager());
        //为了和viewPager对齐
        int margin_ = (int) (DensityUtil.px2dp(DensityUtil.getScreenWidth(this) - ViewUtils.getVWidth(uIndicator)) / 2.0F);
        ViewUtils.setMargin(uIndicator, margin_, 0, margin_, 8);
    }

    @Override
    public void onBannerClick(BannerBean bean) {
        if (bean.getJumpType().equals("PAGE")) {
            if (bean.getPageType().equals("CUSTOM")) {
                startThis(this);
                finish();
            } else if (bean.getPageType().equals("CREATION")) {
                //创作页面
                TemplateCenterActivity.startThis(this, 0, "", false, false);
            }
        } else {
            if (!bean.getActivityId().isEmpty()) {
                mPresenter.pGetActivity(this, bean.getActivityId());
            } else {
                WebDetailActivity.startThis(this, "", bean.getLink(), "", "", "");
            }
        }
    }

    @Override
    public void vGetActivity(ActivityBean bean) {
        //活动介绍
        WebDetailActivity.startThis(this, bean.getName(), "", bean.getDescription(), bean.getButtonName(), bean.getPageType());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check stops a second registration of the same instance in CacheActivity.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    public static HintDialog getHintDialog(WineProCenterActivity wineProCenterActivity) {
        return wineProCenterActivity.hintDialog;
    }

    public static void dialPhone(WineProCenterActivity wineProCenterActivity, String phone) {
        wineProCenterActivity.callTel(phone);
    }
    //刷新顶部banner和标签
    private void requestAll() {
        mPresenter.pGetBanner("PRODUCT_CENTER");
        mPresenter.pGetType();
    }
    //刷新底部列表
    private void requestList() {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_REFRESH_WINE_LIST);
        msgEvent.put("tabId", typeId);
        RxBus.getInstance().post(msgEvent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Clears every tab's selection, marks the tab at pos, redraws the row and scrolls that tab
        // into the centre. Swipes, tab clicks and setCurrentItem all end up here.
        prePosition = pos;
        BaseSelectBean selectTabData = null;
        for (int i = 0; i < tabList.size(); i++) {
            if (i == prePosition) {
                selectTabData = tabList.get(i);
                SelectHelper.selectAllSelectBeans(tabList, false);
                selectTabData.setSelect(true);
                tabList.set(prePosition, (WineProTypeBean) selectTabData);
                break;
            }
        }
        tAdapter.notifyDataSetChanged();
        tabManager.smoothScrollToPosition(titleRv, new RecyclerView.State(), prePosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
