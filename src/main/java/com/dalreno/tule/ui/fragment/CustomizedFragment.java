/*
 * Shows a product-center screen as a two-column grid: banners on top and a paged list of
 * customizable products below, for the PERSONAL or BUSINESS target passed in. Loading always goes
 * banner first, then list: pGetBanner leads to vGetBanner or fGetBanner, both call requestList,
 * and vGetList appends to the shared customizedBean that the adapter draws. Paging stops once the
 * held list reaches the server's total. A banner tap opens an in-app page, fetches an activity
 * that vGetActivity then opens, or opens the banner link.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.lib_commom.util.SingleToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.CustomizedAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.ActivityBean;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.CustomizedBean;
import com.dalreno.tule.entity.CustomizedListBean;
import com.dalreno.tule.mvp.contract.CustomizedFContract;
import com.dalreno.tule.mvp.presenter.CustomizedFPresenterImpl;
import com.dalreno.tule.ui.activity.CustomizedActivity;
import com.dalreno.tule.ui.activity.ProductDetailsActivity;
import com.dalreno.tule.ui.activity.WebDetailActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomizedFragment extends BaseMVPFragment<CustomizedFPresenterImpl> implements CustomizedFContract.View,
    CustomizedAdapter.OnClickListener {

    /**
     * Target values sent with the list request; PERSONAL is used when no argument is given.
     */
    public  static String PERSONAL = "PERSONAL";
    public static String BUSINESS = "BUSINESS";

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mHeader)
    public MaterialHeader mHeader;

    private CustomizedAdapter mAdapter;
    private CustomizedBean customizedBean;
    private String targetFragment = PERSONAL;// PERSONAL BUSINESS
    private int page = 1;
    private int requestSize = 10;
    /**
     * Record count reported by the server; onLoadMore and vGetList compare the held list size
     * against it.
     */
    private int total = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customized;
    }

    public static CustomizedFragment newInstance(String targetFragment) {
        CustomizedFragment f = new CustomizedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("targetFragment", targetFragment);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to PERSONAL.
            targetFragment = bundle.getString("targetFragment", CustomizedFragment.PERSONAL);
        }
        customizedBean = new CustomizedBean();
        mAdapter = new CustomizedAdapter(mContext, customizedBean);
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
        requestBanner();
    }

    @Override
    public void fGetBanner() {
        requestList();
    }

    @Override
    public void vGetBanner(List<BannerBean> list) {
        // With no banners the list is still requested, and the adapter keeps whatever banner list
        // it already had.
        if (list.isEmpty()) {
            requestList();
            return;
        }
        List<BannerBean> list1 = new ArrayList<>();
        // Keeps only banners of type PRODUCT_CENTER, the same type asked for in requestBanner.
        for (int i = 0; i < list.size(); i++){
            // 商品中心
            if (list.get(i).getType().equals("PRODUCT_CENTER")) {
                list1.add(list.get(i));
            }
        }
        customizedBean.setBannerList(list1);
        mAdapter.notifyAllData(customizedBean, true);
        requestList();
    }

    private void requestList() {
        mPresenter.pGetList(page, targetFragment);
    }

    @Override
    public void vGetList(CustomizedListBean data) {

        // No records field ends paging and sets total to 0; on page 1 the list is emptied so no
        // earlier items stay in the grid.
        if (data.getRecords() == null) {
            total = 0;
            customizedBean.setLoadMore(false);
            if (page == 1) {
                customizedBean.setCustomizedListBeanList(new ArrayList<>());
            }
            mAdapter.notifyAllData(customizedBean, false);
            mRefreshLayout.setEnableLoadMore(false);
            finishLoading(true, false);
            return;
        }

        // An empty page also ends paging but keeps the total reported by the server.
        if (data.getRecords().size() == 0) {
            total = data.getTotal();
            customizedBean.setLoadMore(false);
            if (page == 1) {
                customizedBean.setCustomizedListBeanList(new ArrayList<>());
            }

            mAdapter.notifyAllData(customizedBean, false);
            mRefreshLayout.setEnableLoadMore(false);
            finishLoading(true, false);
            return;
        }
        // Appends the page and keeps load-more on while fewer items than total are held: with
        // total 25 and pages of 10, 10 and 5, the held size goes 10, 20, 25, so the third page
        // turns it off.
        total = data.getTotal();
        List<CustomizedListBean.CustomizeReBean> list = customizedBean.getCustomizedListBeanList();
        list.addAll(data.getRecords());
        customizedBean.setCustomizedListBeanList(list);
        customizedBean.setLoadMore(customizedBean.getCustomizedListBeanList().size() < total);
        mAdapter.notifyAllData(customizedBean, false);
        mRefreshLayout.setEnableLoadMore(true);
        finishLoading(true, customizedBean.getCustomizedListBeanList().size() < data.getTotal());
    }

    @Override
    public void onBannerEnter(BannerBean data) {
        // PAGE banners open an in-app screen: CREATION opens CustomizedActivity with 0, and CUSTOM
        // does nothing.
        if (data.getJumpType().equals("PAGE")) {
            if (data.getPageType().equals("CREATION")) {
                CustomizedActivity.startThis(mContext, 0);
            } else if (data.getPageType().equals("CUSTOM")) {
                // 定制页：无跳转
            }
        } else {
            // Other banners use the activity id when there is one, fetching it and opening it in
            // vGetActivity; without one the banner's link opens in WebDetailActivity.
            if (!data.getActivityId().isEmpty()) {
                mPresenter.pGetActivity(mContext, data.getActivityId());
                return;
            }
            WebDetailActivity.startThis(mContext, "", data.getLink(), "", "", "");
        }
    }

    @Override
    public void onItemEnter(CustomizedListBean.CustomizeReBean data) {
        ProductDetailsActivity.startThis(mContext, data.getId(), data.getTitle(), data.getDescription(), data.getImage());
    }

    @Override
    public void vGetActivity(ActivityBean data) {
        // Opens the web detail with the activity's name, description, button name and page type,
        // and no link.
        WebDetailActivity.startThis(mContext, data.getName(), "", data.getDescription(), data.getButtonName(), data.getPageType());
    }

    @Override
    public void onNetError(String msg) {
        hideLoading();
        // After an error load-more stays off until onRefresh sets loadMore back to true.
        if (mRefreshLayout != null) {
            customizedBean.setLoadMore(false);
            mRefreshLayout.setEnableLoadMore(false);
            finishLoading(false, false);
        }
        SingleToastUtil.showSingleNormal(mContext, msg, 4500);
    }

    @Override
    public CustomizedFPresenterImpl createPresenter() {
        return new CustomizedFPresenterImpl(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Asks for the next page only while items remain; otherwise the load ends with no more
        // data.
        if (customizedBean.getCustomizedListBeanList().size() < total) {
            page++;
            requestList();
        } else {
            finishLoading(true, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clears banners and list and resets the page, so the reload starts again from the banner
        // request.
        customizedBean.setBannerList(new ArrayList<>());
        customizedBean.setCustomizedListBeanList(new ArrayList<>());
        customizedBean.setLoadMore(true);
        page = 1;
        requestBanner();
    }

    private void requestBanner() {
        mPresenter.pGetBanner("PRODUCT_CENTER");//产品中心
    }
}
