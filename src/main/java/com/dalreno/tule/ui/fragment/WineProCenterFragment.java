/*
 * Shows one tab's product list in a two-column grid and pages through it with load-more. typeId
 * comes from the arguments set by newInstance. onLazyLoad asks the presenter for page 1, and each
 * onLoadMore asks for the next page. The presenter answers through vGetList, which appends the
 * records, or through fGetList or onNetError, which step page back via restorePage. Each of these
 * three also posts a list-state event on RxBus, and an EVENT_REFRESH_WINE_LIST event for this tab
 * clears the list and starts again at page 1.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.SingleToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.WineProCenterListAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.WineProBean;
import com.dalreno.tule.entity.WineProListBean;
import com.dalreno.tule.mvp.contract.WineProCenterFContract;
import com.dalreno.tule.mvp.presenter.WineProCenterFPresenterImpl;
import com.dalreno.tule.ui.activity.ProductDetailsActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of products for one tab. Pages come from the presenter and are appended to
 * mData. Page 1 loads when the tab is first shown. Pull-down refresh is disabled; a reload
 * starts only from the bus event handled in onMsgEvent.
 */
public class WineProCenterFragment extends BaseMVPFragment<WineProCenterFPresenterImpl> implements WineProCenterFContract.View, WineProCenterListAdapter.OnClickListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private WineProCenterListAdapter mAdapter;
    /**
     * Tab id sent with every list request and matched against refresh events; it is taken from the
     * tabId argument in initView.
     */
    private String typeId = "";
    /**
     * Last page requested, starting at 1. onLoadMore raises it before asking, and restorePage
     * lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list, so appending here and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    private List<WineProListBean> mData = new ArrayList<>();
    /**
     * Page size passed to every pGetList call.
     */
    private int requestSize = 10;
    /**
     * Set once a response shows there are no further pages. It stops onLoadMore from asking, lets
     * the footer span both columns, and is passed to the adapter as its more state.
     */
    private boolean noMore = false;
    /**
     * True only while a load-more request is out, so restorePage knows whether page was advanced
     * and needs undoing. The first-page load and refresh loads leave it false.
     */
    private boolean loadingMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wine_pro_center;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initPresenter();
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        super.initView(parentView, savedInstanceState);
        refreshLayout.setEnableRefresh(false);
        Bundle bundle = getArguments();
        if (null != bundle) {
            typeId = bundle.getString("tabId");
        }
        this.initAdapter();
    }

    private void initAdapter() {
        // The adapter shares mData rather than holding its own copy of the rows.
        mAdapter = new WineProCenterListAdapter(context, mData);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the footer after the last item spans both columns once nothing more can be loaded
                if (position == mData.size() && noMore) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
        // Gives the adapter the starting noMore value, which is false, so its footer matches a
        // list that still expects data.
        mAdapter.notifyMoreState(noMore);
    }

    @Override
    public WineProCenterFPresenterImpl createPresenter() {
        return new WineProCenterFPresenterImpl(this);
    }

    public static WineProCenterFragment newInstance(String tabId) {
        WineProCenterFragment fragment = new WineProCenterFragment();
        Bundle bundle = new Bundle();
        // A null tab id is stored as an empty string, so typeId is never null when the arguments
        // come from here.
        bundle.putString("tabId", tabId == null ? "" : tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(WineProListBean wineProListBean) {
        ProductDetailsActivity.startThis(context, wineProListBean.getId(), wineProListBean.getTitle(), wineProListBean.getDescription(), wineProListBean.getImage());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // the tab's first page when it is first shown
        presenter.pGetList(typeId, page, requestSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (!noMore) {
            loadingMore = true;
            // Pre-increment: with page at 2, the request asks for page 3 and page stays 3, unless
            // the call fails and restorePage steps it back to 2.
            presenter.pGetList(typeId, ++page, requestSize);
        } else {
            // Nothing is left to fetch, so the load-more state is closed at once without sending a
            // request.
            finishLoad(true, false);
        }
    }

    @Override
    public void vGetList(WineProBean result) {
        loadingMore = false;
        // Bus listeners are told the load succeeded before the list itself is updated.
        sendRefreshResult(true);
        // An absent or empty result ends paging: noMore becomes true and the footer switches to
        // its no-more state.
        if (result == null || result.getRecords().size() == 0) {
            finishLoad(true, false);
            noMore = true;
            mAdapter.notifyMoreState(true);
        } else {
            mData.addAll(result.getRecords());
            mAdapter.notifyDataSetChanged();
            // noMore compares this page's record count with the total. For example, 10 records
            // with a total of 25 gives 10 < 25, so noMore is false and finishLoad keeps load-more
            // enabled.
            noMore = result.getRecords().size() < result.getTotal() ? false : true;
            finishLoad(true, !noMore);
            mAdapter.notifyMoreState(noMore);
        }
    }

    @Override
    public void fGetList() {
        // After a failure, more pages are still assumed, so load-more stays available for another
        // try.
        noMore = false;
        restorePage();
        sendRefreshResult(false);
        finishLoad(false, noMore);
        mAdapter.notifyMoreState(noMore);
    }


    @Override
    public void onRetry() {
        // Rebuilds the adapter over the existing mData, then requests the current page again.
        this.initAdapter();
        presenter.pGetList(typeId, page, requestSize);
    }


    @Override
    public void onNetError(String msg) {
        SingleToastUtil.showSingleNormal(context, msg, 4500);
        restorePage();
        hideLoading();
        // refreshLayout is checked before its state is closed; finishLoad(false, false) reports
        // the failure.
        if (refreshLayout != null) {
            finishLoad(false, false);
        }
        sendRefreshResult(false);
    }

    /**
     * Undoes only the page step taken by onLoadMore. A failed first-page or refresh load leaves
     * page unchanged.
     */
    private void restorePage() {
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    private void sendRefreshResult(boolean state) {
        // Posts listState true for a delivered result and false for a failure, so bus subscribers
        // can react to the outcome.
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_WINE_LIST_STATE);
        msgEvent.put("listState", state);
        RxBus.getInstance().post(msgEvent);
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        int eventType = event.getEvent();
        switch (eventType) {
            case MsgEvent.EVENT_REFRESH_WINE_LIST:
                String id = (String) event.get("tabId");
                // Refresh events carry a tabId. Only the fragment whose typeId matches reloads, so
                // other tabs keep their pages.
                if (id.equals(typeId)) {
                    // The rows are cleared and paging is reset to page 1 before the request, so
                    // the new first page replaces the old rows instead of following them.
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    loadingMore = false;
                    page = 1;
                    presenter.pGetList(typeId, page, requestSize);
                }
                break;
        }
    }
}
