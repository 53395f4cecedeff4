/*
 * Shows one contest by loading its detail and then its entries page by page into a single
 * ChallengeBean that GameAdapter holds and redraws from. initView reads the arguments and calls
 * pGetDetail. Success and failure of the detail both lead on to requestList, and vGetList or
 * fGetList then settle the paging. page is the only paging state: onLoadMore raises it before
 * asking, fGetList lowers it again, and reload sets it back to 1. Likes go through pThumbUp and
 * vThumbUp, joining goes through pJoin and vJoin or GameWorkSelectActivity, and RxBus events from
 * other screens patch or reload the shared list.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.dalreno.tule.adapter.GameAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.ChallengeBean;
import com.dalreno.tule.entity.ChallengeDetailBean;
import com.dalreno.tule.entity.ChallengeListBean;
import com.dalreno.tule.mvp.contract.GameFContract;
import com.dalreno.tule.mvp.presenter.GameFPresenterImpl;
import com.dalreno.tule.ui.activity.GameWorkDetailActivity;
import com.dalreno.tule.ui.activity.GameWorkSelectActivity;
import com.dalreno.tule.util.ToastUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One contest page of GameActivity: the contest header, then its entries two to a row. Works the
 * same way as ChallengeFragment (one ChallengeBean shared with the adapter, detail first, then pages
 * of entries), plus likes and joining with the work GameActivity was opened for.
 */
public class GameFragment extends BaseMVPFragment<GameFPresenterImpl> implements GameFContract.View,
        GameAdapter.OnClickListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.join_tv)
    public TextView joinTv;//参赛

    private GameAdapter gameAdapter;
    /**
     * The same object is handed to the adapter and mutated in place, so every change here must be
     * followed by a notify call on gameAdapter.
     */
    private ChallengeBean challengeBean = new ChallengeBean();
    private String gameId = "";
    /**
     * Where the passed-in work sits in the works list, echoed back in event EVENT_TIME_REFRESH; -1 for none.
     */
    private int outsidePosition = -1;
    /**
     * Passed along with outsidePosition to GameWorkSelectActivity and in the EVENT_TIME_REFRESH
     * event; -1 for none.
     */
    private int insidePosition = -1;
    /**
     * The work to enter; empty means the user picks one in GameWorkSelectActivity.
     */
    private String workId = "";
    private String workName = "";
    private String description = "";
    /**
     * The page last asked for, starting at 1.
     */
    private int page = 1;
    /**
     * Must match the page size the presenter requests, because a full page of exactly this many
     * records is what keeps load-more open.
     */
    private int requestSize = 10;

    public static GameFragment newInstance(String gameId, int outsidePosition, int insidePosition, String workId, String workName, String description) {
        GameFragment f = new GameFragment();
        Bundle bundle = new Bundle();
        // Nulls become "" so the isEmpty and equals calls made on these fields later never see
        // null.
        bundle.putString("gameId", gameId == null ? "" : gameId);
        bundle.putInt("outsidePosition", outsidePosition);
        bundle.putInt("insidePosition", insidePosition);
        bundle.putString("workId", workId == null ? "" : workId);
        bundle.putString("workName", workName == null ? "" : workName);
        bundle.putString("description", description == null ? "" : description);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here, before the view exists, lets events reach onEvent for as long as the
        // fragment lives.
        registerRxBus();
    }

    @Override
    public GameFPresenterImpl createPresenter() {
        return new GameFPresenterImpl(this);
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
            gameId = bundle.getString("gameId", "");
            outsidePosition = bundle.getInt("outsidePosition", -1);
            insidePosition = bundle.getInt("insidePosition", -1);
            workId = bundle.getString("workId", "");
            workName = bundle.getString("workName", "");
            description = bundle.getString("description", "");
        }
        // The adapter gets challengeBean itself rather than a copy, which is why later code edits
        // the bean and then only notifies.
        gameAdapter = new GameAdapter(mContext, getActivity(), challengeBean);
        // GameAdapter sets its span lookup on a GridLayoutManager when attached, so it must be set
        // first: header and footer take both columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(gameAdapter);
        gameAdapter.setOnClickListener(this);

        // Only the detail is asked for here; the first page of entries follows from vGetDetail or
        // fGetDetail.
        mPresenter.pGetDetail(gameId);
    }

    private void requestList() {
        mPresenter.pGetList(gameId, page);
    }

    /**
     * Starts again from page 1 with an empty header and list.
     */
    private void reload() {
        page = 1;
        // Fresh empty objects are set, and the adapter is notified, so the old header and entries
        // disappear at once instead of staying until the new data arrives.
        challengeBean.setChallengeDetailBean(new ChallengeDetailBean());
        challengeBean.setRecordsBeans(new ArrayList<>());
        gameAdapter.notifyAllData(challengeBean, true);
        mPresenter.pGetDetail(gameId);
    }

    @Override
    public void fGetDetail() {
        // A failed detail still loads the entries, and the header keeps whatever detail the bean
        // already holds.
        requestList();
    }

    @Override
    public void vGetDetail(ChallengeDetailBean bean) {
        // A null detail leaves the bean's current detail in place, but the list is still
        // requested.
        if (bean != null) {
            challengeBean.setChallengeDetailBean(bean);
        }
        gameAdapter.notifyAllData(challengeBean, true);
        requestList();
    }

    @Override
    public void fGetList() {
        // The failed page is asked for again on the next load-more.
        if (page > 1) page--;
        gameAdapter.notifyLoadingMore(false);
        finishLoading(false, true);
    }

    /**
     * Same paging as ChallengeFragment: page 1 replaces the entries, later pages append, and a page
     * shorter than requestSize ends load-more.
     */
    @Override
    public void vGetList(ChallengeListBean beans) {
        if (page == 1) {
            // Clearing only on page 1 makes a refresh replace the entries and a later page append
            // to them.
            challengeBean.setRecordsBeans(new ArrayList<>());
        }
        if (beans == null || beans.getRecords().size() == 0) {
            // On page 1 this shows an empty contest. On a later page the earlier entries stay and
            // page keeps its raised value.
            gameAdapter.notifyAllData(challengeBean, false);
            finishLoading(true, false);
            return;
        }
        List<ChallengeListBean.RecordsBean> list = challengeBean.getRecordsBeans();
        list.addAll(beans.getRecords());
        challengeBean.setRecordsBeans(list);
        gameAdapter.notifyAllData(challengeBean, false);
        // Exactly requestSize records, for example 10 of 10, keeps load-more on, even if the next
        // page then comes back empty.
        finishLoading(true, beans.getRecords().size() == requestSize);
    }

    @Override
    public void onItemClick(ChallengeListBean.RecordsBean record) {
        // -1 for both positions is the same "none" value that outsidePosition uses.
        GameWorkDetailActivity.startThis(mContext, -1, -1, gameId, record.getId(), null);
    }

    @Override
    public void onLikeClick(ChallengeListBean.RecordsBean record, int position) {
        // The action is the opposite of the record's current state, so an unliked record sends 1
        // and a liked one sends 0.
        int thumbAction = 0; // 1点赞 0取消点赞
        if (!record.isThumb()) {
            thumbAction = 1;
        }
        mPresenter.pThumbUp(record, position, record.getId(), thumbAction);
    }

    /**
     * position is the adapter position; the header takes 0, so the entry is at position - 1.
     */
    @Override
    public void vThumbUp(ChallengeListBean.RecordsBean record, int position, String message) {
        // Flips the same state that onLikeClick read. For example, an unliked record with 5 stars
        // becomes liked with 6.
        boolean isThumb = !record.isThumb();
        record.setThumb(isThumb);
        record.setStar(isThumb ? record.getStar() + 1 : record.getStar() - 1);
        List<ChallengeListBean.RecordsBean> list = challengeBean.getRecordsBeans();
        // The bounds check skips the list write when the position no longer maps to an entry, for
        // instance after a reload emptied the list.
        if (position - 1 >= 0 && position - 1 < list.size()) {
            list.set(position - 1, record);
        }
        gameAdapter.notifyItemChange(challengeBean, position);
    }

    @OnClick({R.id.join_tv})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.join_tv:
                // An empty workId sends the user to choose a work, passing the positions on.
                // Otherwise the work this page was opened with is entered directly.
                if (workId.isEmpty()) {
                    //选择作品参赛
                    GameWorkSelectActivity.startThis(mContext, gameId, outsidePosition, insidePosition);
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", workId);
                    map.put("name", workName);
                    map.put("description", description);
                    map.put("gameId", gameId);
                    mPresenter.pJoin(mContext, map);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void vJoin() {
        new ToastUtils(mContext, R.layout.toast_design_icon_layout,
                R.id.toast_message, R.id.message_image,
                0, getString(R.string.string_join_game_success), null).show();
        // The work is entered now; a second tap picks another work.
        workId = "";
        //刷新本比赛列表
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_GAME);
        // onEvent answers EVENT_REFRESH_CURRENT_GAME with reload() when this gameId matches.
        msgEvent.put("type", gameId);
        RxBus.getInstance().post(msgEvent);
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_WORKS));
        // 更新我的作品里的参赛状态
        if (outsidePosition != -1) {
            MsgEvent worksEvent = new MsgEvent(MsgEvent.EVENT_TIME_REFRESH);
            worksEvent.put("outsidePosition", outsidePosition);
            worksEvent.put("insidePosition", insidePosition);
            RxBus.getInstance().post(worksEvent);
        }
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
    }

    /**
     * Keeps this contest's entries in step with GameWorkDetailActivity and GameWorkSelectActivity.
     */
    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        switch (event.getEvent()) {
            // the list of this contest changed (join, delete)
            case MsgEvent.EVENT_REFRESH_CURRENT_GAME:
                // The contest id travels under the key "type" in this event, which matches what
                // vJoin puts.
                if (gameId.equals(event.get("type"))) {
                    reload();
                }
                break;
            // liked or unliked in the detail page
            case MsgEvent.EVENT_GAME_PHRASE:
                if (gameId.equals(event.get("gameId"))) {
                    Boolean isPhrase = (Boolean) event.get("isPhrase");
                    int position = findRecord((String) event.get("workId"));
                    // The change is applied only when the incoming state differs from the stored
                    // one, so a repeated event cannot count a like twice. For example, a record
                    // already liked with 6 stars stays at 6 when isPhrase is true.
                    if (position != -1 && isPhrase != null && isPhrase != challengeBean.getRecordsBeans().get(position).isThumb()) {
                        ChallengeListBean.RecordsBean record = challengeBean.getRecordsBeans().get(position);
                        record.setThumb(isPhrase);
                        record.setStar(isPhrase ? record.getStar() + 1 : record.getStar() - 1);
                        // findRecord returns a list index and the header sits at adapter position
                        // 0, so the adapter position is the index plus 1.
                        gameAdapter.notifyItemChange(challengeBean, position + 1);
                    }
                }
                break;
            // audit state of an entry changed
            case MsgEvent.EVENT_UPDATE_GAME_IN_LIST:
                if (gameId.equals(event.get("gameId"))) {
                    int position = findRecord((String) event.get("workId"));
                    Object auditStatus = event.get("auditStatus");
                    // A missing or non-Integer auditStatus leaves the entry as it is.
                    if (position != -1 && auditStatus instanceof Integer) {
                        challengeBean.getRecordsBeans().get(position).setAuditStatus((Integer) auditStatus);
                        gameAdapter.notifyItemChange(challengeBean, position + 1);
                    }
                }
                break;
            // an entry is gone
            case MsgEvent.EVENT_DEL_CURRENT_GAME_WORK:
                if (gameId.equals(event.get("gameId"))) {
                    int position = findRecord((String) event.get("delWorkId"));
                    if (position != -1) {
                        challengeBean.getRecordsBeans().remove(position);
                        // A full notify is used because removing an entry shifts the adapter
                        // positions of every entry after it.
                        gameAdapter.notifyAllData(challengeBean, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    private int findRecord(String id) {
        // A null id matches nothing, and the first entry with an equal id wins.
        if (id == null) return -1;
        List<ChallengeListBean.RecordsBean> list = challengeBean.getRecordsBeans();
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onNetError(String msg) {
        hideLoading();
        // finishLoading is only called when the refresh layout exists, so an error before it is
        // set up still hides the loading state and shows the toast.
        if (mRefreshLayout != null) {
            finishLoading(false, false);
        }
        SingleToastUtil.showSingleNormal(mContext, msg, 4500);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // page is raised before the request so that vGetList appends; fGetList undoes the raise on
        // failure.
        page++;
        gameAdapter.notifyLoadingMore(true);
        requestList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A pull to refresh rebuilds everything from the detail onward, not just page 1 of the
        // entries.
        reload();
    }
}
