/*
 * Shows a paged list of messages and opens a tapped message's detail screen. initData attaches an
 * adapter over mData and asks the presenter for page 1; the presenter answers through vGetList,
 * which appends records and switches load-more on or off. onRefresh empties the list and restarts
 * at page 1, while onLoadMore moves to the next page only while fewer items are held than the
 * reported total. A tap records the bean and asks for its detail; vGetDetail marks the entry read,
 * broadcasts an unread-count refresh and opens MessageDetailActivity.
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
import com.prirara.lib_commom.util.StatusBarUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.MessageAdapter;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.MessageListBean;
import com.dalreno.tule.mvp.contract.MessageContract;
import com.dalreno.tule.mvp.presenter.MessagePresenterImpl;
import com.dalreno.tule.util.CacheActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseMVPActivity<MessagePresenterImpl> implements MessageContract.View, MessageAdapter.OnClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private MessageAdapter messageAdapter;
    /**
     * One-based page number sent to pGetList; reset to 1 by onRefresh and increased by onLoadMore.
     */
    private int page = 1;
    /**
     * Handed to the adapter when it is built; each change made here is followed by a notify call
     * on the adapter.
     */
    private List<MessageListBean.RecordsBean> mData = new ArrayList<>();
    /**
     * Entry most recently tapped, used to confirm that a detail position still refers to it.
     */
    private MessageListBean.RecordsBean clickedBean;
    /**
     * Total count from the last vGetList response, or 0 when that response had no records list;
     * onLoadMore compares mData.size() against it.
     */
    private int total = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subscribeRxBus();

        StatusBarUtil.setWindowStatusBarColor(this, R.color.color_F1F3F4);
        // The adapter is set up before requestList so that vGetList finds messageAdapter ready
        // when it notifies.
        messageAdapter = new MessageAdapter(this, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnClickListener(this);
        requestList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    private void requestList() {
        presenter.pGetList(page);
    }

    @Override
    public void onItemClick(MessageListBean.RecordsBean bean, int position) {
        clickedBean = bean;
        // The position goes to the presenter with the id and comes back unchanged as the first
        // argument of vGetDetail.
        presenter.pGetDetail(this, position, bean.getId());
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Example: with total 25 and 20 items held, page 2 is requested; with 25 held, nothing is
        // requested and loading ends.
        if (mData.size() < total) {
            page++;
            requestList();
        } else {
            finishLoading(true, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        // The list is emptied before page 1 is requested because vGetList only ever appends
        // records on success.
        mData.clear();
        messageAdapter.notifyDataSetChanged();
        page = 1;
        requestList();
    }

    @Override
    public MessagePresenterImpl createPresenter() {
        return new MessagePresenterImpl(this);
    }

    @Override
    public void vGetList(MessageListBean messageListBean) {
        // A null records list sets total to 0 and disables load-more; items already shown are kept
        // unless this was page 1.
        if (messageListBean.getRecords() == null) {
            total = 0;
            if (page == 1) {
                mData.clear();
            }
            messageAdapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(false);
            finishLoading(true, false);
            return;
        }

        // An empty records list is handled like a null one, except that total is taken from the
        // response.
        if (messageListBean.getRecords().size() == 0) {
            total = messageListBean.getTotal();
            if (page == 1) {
                mData.clear();
            }
            messageAdapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(false);
            finishLoading(true, false);

            return;
        }

        total = messageListBean.getTotal();
        mData.addAll(messageListBean.getRecords());
        messageAdapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
        // Example: a total of 25 with 20 items held passes true; with 25 held it passes false.
        finishLoading(true, mData.size() < messageListBean.getTotal());
    }

    @Override
    public void vGetDetail(int position, String info) {
        // position is the index passed from onItemClick to pGetDetail. It is only used while it
        // still points at the same entry in mData.
        if (position >= 0 && position < mData.size() && mData.get(position) == clickedBean) {
            MessageListBean.RecordsBean bean = mData.get(position);
            bean.setIsRead(1);
            mData.set(position, bean);
            messageAdapter.notifyItemChanged(position);
        }
        // broadcast that a message has been read
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_UNREAD));
        MessageDetailActivity.startThis(this, info);
    }
}
