/*
 * Shows a challenge for one game: a detail header above a paged list of entries, with like and
 * share actions. Each load runs detail first: pGetDetail leads to vGetDetail or fGetDetail, both
 * call requestList, and the list result reaches vGetList, which appends it to the shared
 * challengeBean that the adapter draws. Load-more advances the page and restarts this chain.
 * Refresh and a matching EVENT_REFRESH_CURRENT_GAME bus event reset the page to 1, clear
 * challengeBean and restart it. registerRxBus in onCreate is what lets onEvent receive that event.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.SingleToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.ChallengeAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.ChallengeBean;
import com.dalreno.tule.entity.ChallengeDetailBean;
import com.dalreno.tule.entity.ChallengeListBean;
import com.dalreno.tule.mvp.contract.ChallengeFContract;
import com.dalreno.tule.mvp.presenter.ChallengeFPresenterImpl;
import com.dalreno.tule.ui.dialog.ShareWxDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChallengeFragment extends BaseMVPFragment<ChallengeFPresenterImpl> implements ChallengeFContract.View,
        ChallengeAdapter.OnClickListener {
    private static String TAG = "ChallengeFragment";
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private ChallengeAdapter challengeAdapter;
    /**
     * Starts empty, and newInstance stores an empty string instead of null, so the equals call in
     * onEvent normally has a non-null receiver.
     */
    private String gameId = "";
    /**
     * One-based page number sent with the list request; set back to 1 on refresh and on a matching
     * refresh event.
     */
    private int page = 1;
    /**
     * Single model object shared with the adapter; the fragment changes it and then asks the
     * adapter to redraw from it.
     */
    private ChallengeBean challengeBean = new ChallengeBean();
    private ShareWxDialog shareWxDialog;
    /**
     * Page size used to judge whether more pages may exist: only a page of exactly 10 records
     * keeps load-more on.
     */
    private int requestSize = 10;
    /**
     * Last title-background state posted, so setTitle can skip posting the same state twice.
     */
    private boolean isShowTitle = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenge;
    }

    public static ChallengeFragment newInstance(String gameId) {
        ChallengeFragment f = new ChallengeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId == null ? "" : gameId);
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
        // Pull-to-refresh is switched off for this list, while load-more stays under
        // finishLoading's control.
        mRefreshLayout.setEnableRefresh(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameId = bundle.getString("gameId");
        }
        challengeAdapter = new ChallengeAdapter(mContext, getActivity(), challengeBean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(challengeAdapter);
        mRecyclerView.setItemViewCacheSize(100000);
        challengeAdapter.setOnClickListener(this);

        // Starts the detail-then-list chain for the first page.
        mPresenter.pGetDetail(gameId);
    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        if (event.getEvent() == MsgEvent.EVENT_REFRESH_CURRENT_GAME) {
            String id = (String) event.get("type");
            // Only the fragment for the game named in the event reloads; a null or different id
            // leaves it untouched.
            if (gameId.equals(id)) {
                page = 1;
                challengeBean.setChallengeDetailBean(new ChallengeDetailBean());
                challengeBean.setRecordsBeans(new ArrayList<>());
                mPresenter.pGetDetail(gameId);
            }
        }
    }

    /**
     * Estimates how far the list has scrolled in pixels, treating every row as the height of the
     * first visible child: with first visible position 2, row height 300 and that row's decorated
     * bottom at 120, the result is 3 * 300 - 120 = 780.
     */
    private int getDistance() { //滑动距离换算成高度

        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        View view = mRecyclerView.getChildAt(0);
        int firstItemposition = mLayoutManager.findFirstVisibleItemPosition();
        int lastItemposition = mLayoutManager.getItemCount();
        int recyclerviewheight = mRecyclerView.getHeight(); // recyclerview高度
        int viewheight = view.getHeight(); // 每个view的高度
        int viewbottom = mLayoutManager.getDecoratedBottom(view);
        return (firstItemposition + 1) * viewheight - viewbottom; //滑动距离
    }

    /**
     * Posts EVENT_IS_SHOW_G_TITLE_BG with isShow true once the scroll passes 150 dp and false
     * below it; with isLoad true the post is skipped when the state has not changed, with isLoad
     * false it always posts.
     */
    private void setTitle(boolean isLoad) {
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_IS_SHOW_G_TITLE_BG);
        if (DensityUtil.px2dp(this.getDistance()) > 150) {
            if (isShowTitle && isLoad) return;
            isShowTitle = true;
            event.put("isShow", true);
            RxBus.getInstance().post(event);
        } else {
            if (!isShowTitle && isLoad) return;
            isShowTitle = false;
            event.put("isShow", false);
            RxBus.getInstance().post(event);
        }
    }

    @Override
    public void fGetDetail() {
        requestList();
    }

    private void requestList() {
        mPresenter.pGetList(gameId, page);
    }

    @Override
    public void vGetDetail(ChallengeDetailBean data) {
        challengeBean.setChallengeDetailBean(data);
        challengeAdapter.notifyAllData(challengeBean, true);
        requestList();
    }

    @Override
    public void vGetList(ChallengeListBean data) {
        // A null response ends paging; on page 1 the records are replaced with an empty list so
        // the adapter draws none.
        if (data == null) {
            if (page == 1) {
                challengeBean.setRecordsBeans(new ArrayList<>());
            }
            challengeAdapter.notifyAllData(challengeBean, false);
            finishLoading(true, false);
            return;
        }
        if (data.getRecords().size() == 0) {
            if (page == 1) {
                challengeBean.setRecordsBeans(new ArrayList<>());
            }
            challengeAdapter.notifyAllData(challengeBean, false);
            finishLoading(true, false);
            return;
        }

        // Appends the new page in place onto the records already held.
        List<ChallengeListBean.RecordsBean> list = challengeBean.getRecordsBeans();
        list.addAll(data.getRecords());
        challengeBean.setRecordsBeans(list);
        challengeAdapter.notifyAllData(challengeBean, false);
        // More pages are offered only when the page came back full: 10 records keep load-more on,
        // 7 turn it off.
        finishLoading(true, data.getRecords().size() == requestSize);
    }

    @Override
    public void onLikeClick(ChallengeListBean.RecordsBean data, int position) {
        // 1 asks to like and 0 to remove a like, always the opposite of the record's current
        // state.
        int thumbAction = 0; // 1点赞 0取消点赞
        if (!data.isThumb()) {
            thumbAction = 1;
        }
        mPresenter.pThumbUp(data, position, data.getId(), thumbAction);
    }

    @Override
    public void onShareClick(ChallengeListBean.RecordsBean data) {
        // Dismisses any dialog from a previous tap so only one share dialog is shown at a time.
        if (shareWxDialog != null) shareWxDialog.dismiss();
        shareWxDialog = new ShareWxDialog();
        // The work name is passed as both title and description, and the image path goes through
        // PathUtil.imgPath.
        shareWxDialog.showThis(getChildFragmentManager(), TAG, "https://preview.example/welcome",
                " /pages/home/index/index?type=work&id=" + data.getCapsuleId(),
                data.getWorkName(), data.getWorkName(), null,
                PathUtil.imgPath(data.getImage()));
    }

    @Override
    public void onItemClick(ChallengeListBean.RecordsBean data) {

    }

    @Override
    public void vThumbUp(ChallengeListBean.RecordsBean data, int position, String likes) {
        // Flips the like flag and moves the star count by one in the same direction, then writes
        // the record back at its position and redraws only that row.
        Boolean isThumb = !data.isThumb();
        data.setThumb(isThumb);
        if (isThumb) {
            data.setStar(data.getStar() + 1);
        } else {
            data.setStar(data.getStar() - 1);
        }
        List<ChallengeListBean.RecordsBean> list = challengeBean.getRecordsBeans();
        list.set(position, data);
        challengeBean.setRecordsBeans(list);
        challengeAdapter.notifyItemChange(challengeBean, position);
    }

    @Override
    public void onNetError(String msg) {
        hideLoading();
        // The null check guards finishing the load on mRefreshLayout; the error text is shown as a
        // toast for 4500 ms either way.
        if (mRefreshLayout != null) {
            finishLoading(false, false);
        }
        SingleToastUtil.showSingleNormal(mContext, msg, 4500);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRxBus();
    }

    @Override
    public ChallengeFPresenterImpl createPresenter() {
        return new ChallengeFPresenterImpl(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Advances the page and reruns the whole chain, so the detail header is fetched again
        // before the next page of records.
        page++;
        mPresenter.pGetDetail(gameId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clearing both parts of challengeBean first keeps vGetList from appending page 1 onto the
        // old pages.
        page = 1;
        challengeBean.setChallengeDetailBean(new ChallengeDetailBean());
        challengeBean.setRecordsBeans(new ArrayList<>());
        mPresenter.pGetDetail(gameId);
    }
}
