/*
 * Drives the home screen: one RecyclerView whose HomeAdapter renders a shared HomeBean holding the
 * user name, top banners, hot templates, creative tabs and a paged template list. initView and
 * pull-to-refresh send the user, banner, hot-list and tab requests to the presenter, and each
 * reply callback writes its part into homeBean and calls notifyAllData. The tab reply picks the
 * current tab and starts the first list page; tab clicks and load-more also go through
 * requestList, with page and typeId as the shared paging state. Adapter clicks open activities or
 * post RxBus events, and RxBus events re-run the requests.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.SingleToastUtil;
import com.prirara.lib_commom.widget.DYLoadingView;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.HomeAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.ActivityBean;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.CreativeTabsBean;
import com.dalreno.tule.entity.HomeBean;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.entity.TemplateHBean;
import com.dalreno.tule.entity.TemplateListBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.HomeContract;
import com.dalreno.tule.mvp.presenter.HomePresenterImpl;
import com.dalreno.tule.ui.activity.ChallengeActivity;
import com.dalreno.tule.ui.activity.CustomizedActivity;
import com.dalreno.tule.ui.activity.WebDetailActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 首页类
 */
public class HomeFragment extends BaseMVPFragment<HomePresenterImpl>
        implements HomeContract.View, HomeAdapter.OnClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mHeader)
    public MaterialHeader mHeader;
    @BindView(R.id.progress_rl)
    public RelativeLayout progressRl;
    @BindView(R.id.loading_view)
    public DYLoadingView dyLoadingView;
    /**
     * 1-based page of the template list; reset to 1 on refresh, tab change and new tabs, and
     * raised by one on load-more.
     */
    private int page = 1;
    /**
     * Id of the selected creative tab sent with each list request; it stays empty until vGetTabs
     * or a tab click sets it.
     */
    private String typeId = "";
    /**
     * Page size the list is judged against: a reply of exactly this many items means more may
     * follow.
     */
    private int requestSize = 4;

    private HomeAdapter homeAdapter;
    private HomeBean homeBean;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomePresenterImpl createPresenter() {
        return new HomePresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRxBus();
    }

    @Override
    public void onMessageEvent(MsgEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            //刷新
            case MsgEvent.EVENT_HOME_REFRESH:
                // Runs the same path as a pull-to-refresh.
                onRefresh(mRefreshLayout);
                break;

            //获取个人信息
            case MsgEvent.EVENT_REFRESH_MINE:
                requestUser();
                break;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // homeBean is created once here and the adapter is given this instance; later callbacks
        // change it and pass it to notifyAllData.
        homeBean = new HomeBean();
        homeAdapter = new HomeAdapter(mContext, homeBean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(homeAdapter);
        homeAdapter.setOnClickListener(this);

        // Each of these replies arrives in its own callback and fills its own part of homeBean.
        requestUser();
        requestBanners();
        requestTab();
    }

    private void requestUser() {
        // Without a token or user id, an empty UserBean is stored instead, so no user request is
        // made and vGetUser does not run.
        if (AppHelper.getToken().isEmpty() || AppHelper.getUser().getId().isEmpty()) {
            AppHelper.putUser(new UserBean());
        } else {
            String userid = AppHelper.getUser().getId();
            mPresenter.pGetUser(userid);
        }
    }

    private void requestBanners() {
        // Banners are requested with type "INDEX", and vGetBanner keeps only banners of that same
        // type.
        mPresenter.pGetBanner("INDEX");
        mPresenter.pGetHotList();
    }


    private void requestTab() {
        mPresenter.pGetTabs();
    }

    @Override
    public void onPersonalEnter() {
        CustomizedActivity.startThis(mContext, 0);
    }

    @Override
    public void onBusinessEnter() {
        CustomizedActivity.startThis(mContext, 1);
    }

    /**
     * Posts EVENT_MAIN_TAB with position 2 plus the url and typeId; switching tabs is left to the
     * subscriber.
     */
    @Override
    public void onCreativeEnter(String url, String typeId) {
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_MAIN_TAB);
        event.put("position", 2);
        event.put("url", url);
        event.put("typeId", typeId);
        RxBus.getInstance().post(event);
    }

    @Override
    public void onTopBannerEnter(BannerBean bannerBean) {
        // For jump type "PAGE" the title picks the screen: CUSTOM opens the same screen as
        // onPersonalEnter, and CREATION or any other title does nothing. Any other jump type with
        // an activity id fetches that activity, which vGetActivity then opens.
        if (bannerBean.getJumpType().equals("PAGE")) {
            if (bannerBean.getTitle().equals("CUSTOM")) {
                CustomizedActivity.startThis(mContext, 0);
            } else if (bannerBean.getTitle().equals("CREATION")) {

            }
        } else {
            if (!bannerBean.getActivityId().isEmpty()) {
                mPresenter.pGetActivity(mContext, bannerBean.getActivityId());
            }
        }
    }

    @Override
    public void onMiddleBannerEnter(String url, String typeId) {
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_MAIN_TAB);
        event.put("position", 2);
        event.put("url", url);
        event.put("typeId", typeId);
        RxBus.getInstance().post(event);
    }

    @Override
    public void onChallengeEnter() {
        ChallengeActivity.startThis(mContext, false, "", "", "");
    }

    @Override
    public void onTabsClick(CreativeTabsBean.TypeListBean bean, int currentTabPosition) {
        // Paging restarts at 1 and the list is emptied before the request, so items from the old
        // tab never mix with the new one.
        homeBean.setCurrentTabPosition(currentTabPosition);
        page = 1;
        typeId = bean.getId();
        homeBean.getCreativeList().clear();
        requestList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared but not requested here; the request follows from vGetTabs once the
        // tabs come back.
        super.onRefresh(refreshLayout);
        requestUser();
        requestBanners();
        page = 1;
        homeBean.getCreativeList().clear();
        requestTab();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The page number is raised before the request, so vGetList's page checks see the new
        // page.
        page++;
        requestList();
    }

    @Override
    public void fGetList() {
        showIsDyLoading(false);
    }

    @Override
    public void onNetError(String message) {
        // On failure, load-more is turned off and both refresh and load are finished as failed
        // before the message is shown.
        hideLoading();
        showIsDyLoading(false);
        if (mRefreshLayout != null) {
            homeBean.setLoadMore(false);
            finishRefreshAndLoad(false, false);
        }
        SingleToastUtil.showSingleNormal(mContext, message, 4500);
    }

    private void requestList() {
        showIsDyLoading(true);
        mPresenter.pGetList(page, typeId);
    }

    @Override
    public void vGetBanner(List<BannerBean> bannerList) {
        // An empty reply keeps the banners already stored.
        if (bannerList.isEmpty()) return;
        List<BannerBean> mBannerList = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            // Example: replies typed INDEX, OTHER, INDEX leave a list of two banners.
            if (bannerList.get(i).getType().equals("INDEX")) {
                mBannerList.add(bannerList.get(i));
            }
        }
        homeBean.setBannerList(mBannerList);
        homeAdapter.notifyAllData(homeBean, true);
    }

    @Override
    public void vGetHotList(TemplateHBean templateBean) {
        List<TemplateBean> mBeanList = templateBean.getList();
        if (mBeanList.isEmpty()) return;
        // Removes items that are not covers from the reply list in place; i-- re-tests the index
        // that the next item moved into. Example: [cover, plain, plain, cover] removes index 1,
        // then re-checks index 1 (the second plain), leaving [cover, cover].
        for (int i = 0; i < mBeanList.size(); i++) {
            if (!mBeanList.get(i).isCover()) {
                mBeanList.remove(i);
                i--;
            }
        }
        homeBean.setCreativeBannerBeanList(mBeanList);
        homeAdapter.notifyAllData(homeBean, true);
    }

    @Override
    public void vGetList(TemplateListBean templateListBean) {
        showIsDyLoading(false);
        // With no reply, load-more stops; on page 1 the list is replaced by an empty one, while on
        // later pages the items already shown stay.
        if (templateListBean == null) {
            //没数据
            homeBean.setLoadMore(false);
            if (page == 1) {
                homeBean.setCreativeList(new ArrayList<>());
            }
            homeAdapter.notifyAllData(homeBean, false);
            finishRefreshAndLoad(true, false);
            return;
        }
        //没数据
        if (templateListBean.getList().size() == 0) {
            homeBean.setLoadMore(false);
            if (page == 1) {
                homeBean.setCreativeList(new ArrayList<>());
            }
            homeAdapter.notifyAllData(homeBean, false);
            finishRefreshAndLoad(true, false);
            return;
        }
        List<TemplateBean> creativeList = homeBean.getCreativeList();
        creativeList.addAll(templateListBean.getList());
        homeBean.setCreativeList(creativeList);
        // Example: with requestSize 4, a reply of 4 items keeps load-more on, while 3 items turns
        // it off and finishes loading with no more data.
        homeBean.setLoadMore(templateListBean.getList().size() == requestSize);
        homeAdapter.notifyAllData(homeBean, false);
        finishRefreshAndLoad(true, templateListBean.getList().size() == requestSize ? true : false);
    }

    @Override
    public void vGetTabs(CreativeTabsBean creativeTabsBean) {
        if (creativeTabsBean == null) return;
        // Without tabs no list request is made, so after a refresh the list stays empty.
        if (creativeTabsBean.getTypeList().isEmpty()) return;
        homeBean.setCreativeTabsList(creativeTabsBean.getTypeList());
        page = 1;
        // Keeps the previously selected tab position if the new list still has it; otherwise it
        // falls back to the first tab. Example: position 3 with only 2 tabs uses tab 0.
        typeId = creativeTabsBean.getTypeList().size() > homeBean.getCurrentTabPosition() ?
                creativeTabsBean.getTypeList().get(homeBean.getCurrentTabPosition()).getId() :
                creativeTabsBean.getTypeList().get(0).getId();
        requestList();
    }

    @Override
    public void vGetActivity(ActivityBean activityBean) {
        WebDetailActivity.startThis(mContext, activityBean.getName(), "",
                activityBean.getDescription(), activityBean.getButtonName(), activityBean.getPageType());
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {
        // Hiding the page also stops the loading overlay.
        showIsDyLoading(false);
    }

    @Override
    public void vGetUser(UserBean userBean) {
        // Only the nickname is copied into homeBean before the adapter is refreshed.
        homeBean.setUserName(userBean.getNickname());
        homeAdapter.notifyAllData(homeBean, true);

    }

    //region 加载动画

    public void showIsDyLoading(boolean isShow) {
        // Showing is immediate and first hides the base loading view; hiding runs 300 ms later
        // through a Handler on the calling thread's Looper, which then touches progressRl.
        if (isShow) {
            hideLoading();
            progressRl.setVisibility(View.VISIBLE);
            dyLoadingView.start();
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progressRl.setVisibility(View.GONE);
                    dyLoadingView.stop();
                }
            }, 300);
        }
    }

//endregion
}
