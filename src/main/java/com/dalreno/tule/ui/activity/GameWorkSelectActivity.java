/*
 * Shows the user's works in a two-column grid, pages through them via the presenter, and lets the
 * user pick one to enter into a game. initData reads the game id from the intent, hands mData to
 * the adapter and asks for page 1. vGetList appends each page, onRefresh restarts at page 1, and
 * onLoadMore asks for the next page while fewer items are held than the server total. Picking an
 * item records selectedPosition and sends a join request; vJoin then posts refresh events, opens
 * the work detail and closes this screen. onNetError reads page and loadingMore to roll back a
 * failed next-page request.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.SingleToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.CreativeSelectAdapter;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.MyWorksListBean;
import com.dalreno.tule.mvp.contract.GameWorkSelectContract;
import com.dalreno.tule.mvp.presenter.GameWorkSelectPresenterImpl;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.ToastUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameWorkSelectActivity extends BaseMVPActivity<GameWorkSelectPresenterImpl> implements GameWorkSelectContract.View, CreativeSelectAdapter.OnClickListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.holder_ll)
    public LinearLayout holderLl;
    @BindView(R.id.join_ll)
    public LinearLayout joinLl;
    /**
     * The adapter is given the mData list itself, so every change to mData must be followed by a
     * notify call for the grid to show it.
     */
    private CreativeSelectAdapter mAdapter;
    //游戏Id
    private String gameId = "";
    //启动游戏页面传递过来的多选位置
    private int outsidePosition = -1;
    //启动游戏页面传递过来的单选位置
    private int insidePosition = -1;
    //单机作品列表用
    private int selectedPosition = -1;

    //作品数据
    private List<MyWorksListBean.RecordsBean> mData = new ArrayList<>();
    /**
     * page counts from 1; total is the server's count of all records, and onLoadMore compares it
     * with mData's size to decide whether another page exists.
     */
    private int page = 1;
    private int total = 0;
    //是否正在加载下一页
    private boolean loadingMore = false;

    /**
     * The extra keys must match the ones initData reads back; the two positions default to -1
     * there when absent.
     */
    public static void startThis(Context context, String gameId, int outsidePosition, int insidePosition) {
        Intent intent = new Intent(context.getApplicationContext(), GameWorkSelectActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("outsidePosition", outsidePosition);
        intent.putExtra("insidePosition", insidePosition);
        context.startActivity(intent);
    }

    /**
     * true shows the empty placeholder and hides both the join entry and the list; false does the
     * reverse.
     */
    private void showHolder(boolean flag) {
        holderLl.setVisibility(flag ? View.VISIBLE : View.GONE);
        joinLl.setVisibility(flag ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        switch (msgEvent.getEvent()) {
            case MsgEvent.EVENT_GAME_WORKS_SELECT_REFRESH:
                //刷新界面
                onRefresh(refreshLayout);
                break;
            case MsgEvent.EVENT_GAME_WORKS_SELECT_JOINED:
                //删除界面
                if (selectedPosition != -1 && selectedPosition <= mData.size() - 1) {
                    mData.remove(selectedPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @OnClick({R.id.go_create_tv, R.id.join_ll})
    public void onClick(View view) {
        // 防快速点击
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.go_create_tv:
            case R.id.join_ll:
                // The user goes to create a new work rather than picking one, so the selection is
                // cleared to stop a later joined event from removing an unrelated entry.
                selectedPosition = -1;
                TemplateCenterActivity.startThis(this, 0, gameId, false, false);
                break;
            default:
                break;
        }
    }

    @Override
    public GameWorkSelectPresenterImpl createPresenter() {
        return new GameWorkSelectPresenterImpl(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_game_work_select;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initBaseView();
        gameId = getIntent().getStringExtra("gameId");
        outsidePosition = getIntent().getIntExtra("outsidePosition", -1);
        insidePosition = getIntent().getIntExtra("insidePosition", -1);

        mAdapter = new CreativeSelectAdapter(this, mData);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnClickListener(this);
        // The presenter answers with vGetList on success or onNetError on failure.
        presenter.pGetList(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // With total 25 and 20 items held, page rises from, say, 2 to 3 before the request; if
        // that request fails, onNetError lowers it back to 2.
        if (mData.size() < total) {
            loadingMore = true;
            presenter.pGetList(++page);
        } else {
            // The second argument is false here, the same value vGetList passes when its page
            // holds the full total.
            finishLoading(true, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The list is cleared before the request, so it shows empty while page 1 loads.
        page = 1;
        loadingMore = false;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        presenter.pGetList(page);
    }

    @Override
    public void vGetList(MyWorksListBean list) {
        // Any response ends the next-page state, so a later network error will not roll page back
        // a second time.
        loadingMore = false;
        // A null response leaves total at 0 and shows the placeholder; held items are cleared only
        // when this was page 1.
        if (list == null) {
            total = 0;
            //第一页为空则清空历史记录
            if (page == 1)
                mData.clear();
            mAdapter.notifyDataSetChanged();
            finishLoading(true, false);
            showHolder(true);
            return;
        }
        // An empty page on page 1 means no works at all; on a later page the items already held
        // stay and the placeholder shows only if mData is empty.
        if (list.getRecords().size() == 0) {
            total = list.getTotal();
            if (page == 1)
                mData.clear();
            mAdapter.notifyDataSetChanged();
            finishLoading(true, false);
            showHolder(mData.isEmpty());
            return;
        }
        showHolder(false);
        total = list.getTotal();
        mData.addAll(list.getRecords());
        mAdapter.notifyDataSetChanged();

        // The second argument compares this page's size with the total: 10 records of a total of
        // 25 gives true, 25 of 25 gives false.
        finishLoading(true, list.getRecords().size() < list.getTotal());
    }

    @Override
    public void vJoin(String id) {
        //关掉作品库弹窗
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));

        new ToastUtils(this, R.layout.toast_design_icon_layout,
                R.id.toast_message, R.id.message_image,
                0, getString(R.string.string_join_game_success), null).show();

        //刷新我的参与列表
        MsgEvent msgEvent1 = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_GAME);
        // The game id travels under the "type" key so receivers know which game's list to refresh.
        msgEvent1.put("type", gameId);
        RxBus.getInstance().post(msgEvent1);
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_WORKS));

        //进入作品详情页面
        GameWorkDetailActivity.startThis(this, -1, -1, gameId, id,null);

        // Finishing removes this selection screen, so back from the detail does not return to it.
        finish();
    }

    @Override
    public void onNetError(String msg) {
        hideLoading();
        // This undoes the page increment from onLoadMore so the next load-more retries the same
        // page; a failure while loading page 3 leaves page at 2.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        // refreshLayout may be null here, so finishLoading is only called when it exists.
        if (refreshLayout != null) {
            finishLoading(false, false);
        }
        // 给个友好的提示
        SingleToastUtil.showSingleNormal(this, msg, 4500);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onItemSelect(MyWorksListBean.RecordsBean recordsBean, int position) {
        // The position is stored before the request so that the joined event can later remove this
        // entry from mData.
        this.selectedPosition = position;
        // The work's id, name and description plus this screen's game id make up the join request
        // sent to the presenter.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", recordsBean.getId());
        params.put("name", recordsBean.getCapsuleName());
        params.put("description", recordsBean.getDescription());
        params.put("gameId", this.gameId);
        presenter.pJoin(this, params);
    }
}
