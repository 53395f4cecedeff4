/*
 * Shows a paged three-column grid of templates for one tab. Paging uses page, requestSize (15) and
 * noMore: loadData asks for the current page, onLoadMore moves to the next page unless noMore is
 * set, vGetList appends the reply and decides noMore from its size, and fGetList steps the page
 * back. Every list reply or failure posts EVENT_HOME_LIST_STATE with a success flag. An
 * EVENT_REFRESH_HOME event whose tabId matches clears the grid and reloads from page 1. Tapping an
 * item opens the creator after the login-map check, or otherwise sends the user to the guide
 * screen.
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
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.adapter.TemplateListAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.entity.TemplateListBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.TemplateListFContract;
import com.dalreno.tule.mvp.presenter.TemplateListFPresenterImpl;
import com.dalreno.tule.ui.activity.GuideActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TemplateListFragment extends BaseMVPFragment<TemplateListFPresenterImpl> implements TemplateListFContract.View, TemplateListAdapter.OnClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    //分类id
    private String typeId = "";

    //加载更多用
    private int page = 1;

    private TemplateListAdapter mAdapter;
    private List<TemplateBean> mData = new ArrayList<>();
    /**
     * Page size sent with each request; a reply with exactly this many items means another page
     * may exist.
     */
    private int requestSize = 15;
    /**
     * Set once an empty, null or short page arrives. It stops onLoadMore from requesting, and it
     * makes the slot after the last item span the whole row.
     */
    private boolean noMore = false;

    public static TemplateListFragment newInstance(String tabId) {
        TemplateListFragment fragment = new TemplateListFragment();
        Bundle bundle = new Bundle();
        // A null tabId is stored as empty.
        bundle.putString("tabId", tabId == null ? "" : tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template_list;
    }

    @Override
    public void initListener() {

    }

    @Override
    public TemplateListFPresenterImpl createPresenter() {
        return new TemplateListFPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Pull-to-refresh is off; this grid reloads only through load-more paging and the refresh
        // event.
        refreshLayout.setEnableRefresh(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            typeId = arguments.getString("tabId");
        }

        initAdapter();
    }

    @Override
    public void loadData() {
        initAdapter();

        //获取模板列表
        presenter.pGetList(page, typeId, requestSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Example: pages of 15 items keep noMore false, so page goes 1, 2, 3. A page of 7 sets
        // noMore, and the next load-more only finishes the loading state without a request.
        if (!noMore) {
            page++;
            //加载更多
            presenter.pGetList(page, typeId, requestSize);
        } else {
            finishLoading(true, false);
        }
    }

    @Override
    public void onNetError(String msg) {
        SingleToastUtil.showSingleNormal(context, msg, 4500);
        hideLoading();
        if (refreshLayout != null) {
            finishLoading(false, false);
        }
        sendRefreshResult(false);
    }

    private void initAdapter() {
        mAdapter = new TemplateListAdapter(context, mData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position mData.size() is the slot after the last template. Once noMore is set it
                // takes all 3 columns, so it sits on a row of its own.
                if (position == mData.size() && noMore) {
                    //最后一行没有数据的时候，设置剩余的占位
                    return 3;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
        // The new adapter starts out with the current noMore state.
        mAdapter.notifyMoreState(noMore);
    }

    @Override
    public void onItemClick(TemplateBean templateBean) {
        // If the login map check fails, a toast is shown, the guide screen is opened and the host
        // activity is finished.
        if (KeyWordsHelper.checkTuLoginMap(context)) {
            // The bottle size id is stored app-wide before the template is requested and the
            // creator is started.
            TuLeApp.setBottleSizeId(templateBean.getBottleSizeId());
            presenter.pGetTemplate(templateBean.getId());
            startTuCreate(templateBean.getTemplateId(), templateBean.getName(), "official", "", false, false, "");
        } else {
            ToastUtil.getInstance().showNormal(context, getString(R.string.string_get_login_map_failed));
            GuideActivity.startThis(context, true);
            getActivity().finish();
        }
    }

    @Override
    public void vGetList(TemplateListBean templateListBean) {
        sendRefreshResult(true);
        // A null reply and an empty reply are both treated as the end of the list: loading
        // finishes with no more pages, and the adapter is told.
        if (templateListBean == null) {
            finishLoading(true, false);
            noMore = true;
            mAdapter.notifyMoreState(true);
            return;
        }

        if (templateListBean.getList().size() == 0) {
            finishLoading(true, false);
            noMore = true;
            mAdapter.notifyMoreState(true);
            return;
        }

        mData.addAll(templateListBean.getList());
        mAdapter.notifyDataSetChanged();
        // Example with requestSize 15: a reply of 15 gives noMore false, so finishLoading gets
        // true for "more" and load-more stays available. A reply of 9 gives noMore true.
        noMore = templateListBean.getList().size() != requestSize;
        finishLoading(true, !noMore);
        mAdapter.notifyMoreState(noMore);
    }

    @Override
    public void fGetList() {
        // A failed request does not end paging, and the failed page is requested again next time.
        if (page > 1) {
            page--;
        }
        // Clearing noMore lets the next load-more try again, even if an earlier reply had ended
        // paging.
        noMore = false;
        sendRefreshResult(false);
        finishLoading(false, noMore);
        mAdapter.notifyMoreState(noMore);
    }

    @Override
    public void onMessageEvent(MsgEvent msgEvent) {
        super.onMessageEvent(msgEvent);
        if (msgEvent.getEvent() == MsgEvent.EVENT_REFRESH_HOME) {
            String tabId = (String) msgEvent.get("tabId");
            // Only the fragment whose typeId equals the event's tabId reloads. Data and page are
            // reset before the request, so page 1 is not appended to stale items.
            if (tabId.equals(typeId)) {
                mData.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                presenter.pGetList(page, typeId, requestSize);
            }
        }
    }

    /**
     * Posts true after any list reply and false after a failure or network error, for whatever
     * listens to EVENT_HOME_LIST_STATE.
     */
    private void sendRefreshResult(boolean listState) {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_HOME_LIST_STATE);
        msgEvent.put("listState", listState);
        RxBus.getInstance().post(msgEvent);
    }
}
