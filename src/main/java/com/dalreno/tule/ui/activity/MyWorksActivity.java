/*
 * Pages through the user's works with pGetList and keeps them in one list, mData, which the
 * adapter shows and refreshHolder reads. page is the shared cursor: refresh, retry and the two bus
 * events reset it to 1, load-more raises it, and a network error on a later page lowers it again.
 * vGetList clears mData only when page is 1 and otherwise appends. After every result and every
 * scroll, refreshHolder updates the pinned date header.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.adapter.MyWorksAdapter;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.TimeCapsuleBean;
import com.dalreno.tule.entity.TimeListBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.MyWorksContract;
import com.dalreno.tule.mvp.presenter.MyWorksPresenterImpl;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @DESC: (我的作品) The user's works (time capsules) grouped by day, newest first, a page at a
 * time. The year/date of the row at the top is pinned in holder_ll while the list scrolls.
 */
public class MyWorksActivity extends BaseMVPActivity<MyWorksPresenterImpl> implements MyWorksContract.View,
        MyWorksAdapter.OnClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.no_data_ll)
    public LinearLayout noDataLl;//没有作品
    @BindView(R.id.holder_ll)
    public LinearLayout holderLl;//顶部悬停的日期
    @BindView(R.id.holder_year_tv)
    public TextView holderYearTv;
    @BindView(R.id.holder_month_day_tv)
    public TextView holderMonthDayTv;
    @BindView(R.id.add_iv)
    public ImageView addIv;

    /**
     * The adapter is given this same list, so any change here needs notifyDataSetChanged to
     * appear.
     */
    private List<TimeListBean> mData = new ArrayList<>();
    private MyWorksAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * 1-based page number sent with the next request; vGetList reads it to choose between
     * replacing and appending.
     */
    private int page = 1;

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MyWorksActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_works;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subscribeRxBus();

        // Kept in a field for refreshHolder's position lookups.
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyWorksAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step so the pinned date follows the top row.
                refreshHolder();
            }
        });

        presenter.pGetList(this, page);
    }

    /**
     * Pins the date of the first visible row. Hidden while that row's own date is fully in view.
     */
    private void refreshHolder() {
        // Can be RecyclerView.NO_POSITION (-1) when nothing is laid out; that, or an index past
        // mData, hides the header.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (mData.isEmpty() || position < 0 || position >= mData.size()) {
            holderLl.setVisibility(View.GONE);
            return;
        }
        View first = layoutManager.findViewByPosition(position);
        // Example: at position 0 with the row's top at -20 pixels, part of its date is off screen,
        // so the header shows. At top 0 it stays hidden, because the row shows its own date.
        boolean scrolled = position > 0 || (first != null && first.getTop() < 0);
        holderLl.setVisibility(scrolled ? View.VISIBLE : View.GONE);
        // The text is set even while hidden, so it is current when the header next appears.
        holderYearTv.setText(mData.get(position).getYear());
        holderMonthDayTv.setText(mData.get(position).getDay());
    }

    @Override
    public void vGetList(TimeCapsuleBean timeCapsuleBean) {
        // A null bean counts as an empty page.
        List<TimeListBean> records = timeCapsuleBean == null ? null : timeCapsuleBean.getRecords();
        if (page == 1) {
            // Cleared before the empty check, so a refresh that returns nothing empties the list.
            mData.clear();
        }
        if (records == null || records.isEmpty()) {
            mAdapter.notifyDataSetChanged();
            // An empty page is taken as the end, so no further load-more is offered.
            finishLoading(true, false);
        } else {
            mData.addAll(records);
            // If the last page is exactly PAGE_SIZE long, one more load-more returns empty and
            // ends loading there.
            mAdapter.notifyDataSetChanged();
            // A full page means there may be more.
            finishLoading(true, records.size() >= KeyWordsHelper.PAGE_SIZE);
        }
        noDataLl.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
        // Recomputed because the rows under the header may have changed.
        refreshHolder();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        presenter.pGetList(this, page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Raised before the request; onNetError lowers it again if the request fails.
        page++;
        presenter.pGetList(this, page);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        switch (msgEvent.getEvent()) {
            // a work was renamed, deleted or entered, or a new one was saved: reload from page 1
            case MsgEvent.EVENT_TIME_REFRESH:
            case MsgEvent.EVENT_REFRESH_WORKS:
                page = 1;
                presenter.pGetList(this, page);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.add_iv, R.id.go_create_tv})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_iv:
            case R.id.go_create_tv:
                //去创作
                TemplateCenterActivity.startThis(this, 0, "", false, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBannerItemClick(String id, int outsidePosition, int insidePosition) {
        MyWorkDetailActivity.startThis(this, id, outsidePosition, insidePosition);
    }

    /**
     * 查看3D: the same hand-off as MyWorkDetailActivity's start button.
     */
    @Override
    public void onReviewClick(TimeListBean.ListBean item) {
        // Records the view on the server and sets the bottle type and size on TuLeApp before
        // ModelCenterActivity starts. The source is passed as "user", together with the work's
        // template and works ids.
        presenter.pCapsuleClicks(item.getId());
        TuLeApp.setBottleTypeId(item.getBottleTypeId());
        TuLeApp.setBottleSizeId(item.getBottleSizeId());
        ModelCenterActivity.startThis(this, KeyWordsHelper.getModelCenterDefault(item.getImage(), item.getWorksId()),
                item.getImage(), item.getUserTemplateId(), item.getName(), "user", item.getWorksId());
    }

    @Override
    public void onNetError(String message) {
        super.onNetError(message);
        // A failed next page is asked for again on the next load-more.
        if (page > 1) page--;
    }

    @Override
    public MyWorksPresenterImpl createPresenter() {
        return new MyWorksPresenterImpl(this);
    }

    @Override
    public void onRetry() {
        // A retry restarts from page 1 instead of repeating the failed page.
        page = 1;
        presenter.pGetList(this, page);
    }
}
