/*
 * Shows the user's coupons as a paged list in a RecyclerView. page, total and mData hold the
 * paging state, and mData is the same list the adapter draws. initData wires the adapter and
 * requests page 1. vGetList appends each page, onLoadMore asks for the next page while fewer items
 * than total are loaded, and onRefresh clears the list and starts again from page 1. When a
 * coupon's go action fires, a usable coupon opens WineProCenterActivity; otherwise a confirmation
 * dialog calls pExchange, and vExchange updates that row.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.CouponsAdapter;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.entity.CouponsListBean;
import com.dalreno.tule.mvp.contract.CouponsContract;
import com.dalreno.tule.mvp.presenter.CouponsPresenterImpl;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseMVPActivity<CouponsPresenterImpl> implements CouponsContract.View, CouponsAdapter.OnClickListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView   mRecyclerView;

    private CouponsAdapter couponsAdapter;
    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), CouponsActivity.class);
        context.startActivity(intent);
    }

    private HintDialog hintDialog;
    /**
     * Pages are 1-based, and page 1 is the one that clears old data when the list comes back
     * empty.
     */
    private int    page  = 1;
    private List<CouponsBean> mData = new ArrayList<>();
    private int    total;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();

        // The adapter shares mData, so every change to the list is followed by a notify call.
        couponsAdapter = new CouponsAdapter(this,mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(couponsAdapter);
        couponsAdapter.setOnClickListener(this);
       requestList();
    }

    private void requestList() {
        presenter.pGetList(page);
    }
    @Override
    public CouponsPresenterImpl createPresenter() {
        return new CouponsPresenterImpl(this);
    }

    @Override
    public void vExchange(CouponsBean couponsBean, int position,String message) {
        ToastUtil.getInstance().showNormal(this,message);
            // Raises the row's count by one, reading the old value from mData. For example, "2"
            // becomes "3". The returned bean then replaces the row.
            couponsBean.setNum(String.valueOf(Integer.parseInt(mData.get(position).getNum()) + 1));
            mData.set(position,couponsBean);
            couponsAdapter.notifyItemChanged(position);
        // Tells listening screens to reload the profile data after a successful exchange.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onGoClick(CouponsBean couponsBean, int position) {
        // A usable coupon goes straight to WineProCenterActivity; otherwise the user must confirm
        // the exchange.
        if (couponsBean.isUsers()) {
            WineProCenterActivity.startThis(this);
        } else {
            // Dismisses any earlier dialog so only one confirmation is on screen.
            if (hintDialog != null) {
                hintDialog.dismiss();
            }
            hintDialog = new HintDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.string_redeem_coupons));
            bundle.putString("hint", getString(R.string.string_redeem_coupons_hint));
            bundle.putString("rightText", getString(R.string.string_exchange));
            hintDialog.setArguments(bundle);
            hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {
                    hintDialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    // Passes the bean and position so vExchange can update that exact row.
                    presenter.pExchange(couponsBean,position, couponsBean.getId());
                    hintDialog.dismiss();
                }
            });
            hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
        }
    }

    @Override
    public void onItemClick(CouponsBean couponsBean) {

    }

    @Override
    public void vGetList(CouponsListBean couponsListBean) {
        List<CouponsBean> records = couponsListBean.getRecords();
        // With no records list, total becomes 0, the list is cleared only on page 1, and load-more
        // is turned off.
        if (records == null) {
            total = 0;
            if (page == 1) {
                mData.clear();
            }
            couponsAdapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(false);
            finishLoading(true, false);
            return;
        }

        // An empty page keeps the server's total but ends paging the same way.
        if (couponsListBean.getRecords().size() == 0) {
            total = couponsListBean.getTotal();
            if (page == 1) {
                mData.clear();
            }
            couponsAdapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(false);
            finishLoading(true, false);
            return;
        }
        total = couponsListBean.getTotal();
        mData.addAll(couponsListBean.getRecords());
        couponsAdapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
        // The second argument is true while fewer items are loaded than the total. For example,
        // with 10 of 25 loaded it is true.
        finishLoading(true, mData.size() < couponsListBean.getTotal());
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // With total 25 and 20 loaded, page goes from 2 to 3 and is requested; with 25 loaded,
        // loading just finishes.
        if (mData.size() < total) {
            page++;
            requestList();
        } else {
            finishLoading(true,false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clears before resetting page, so the page-1 response is appended to an empty list.
        mData.clear();
        couponsAdapter.notifyDataSetChanged();
        page = 1;
        requestList();
    }
}
