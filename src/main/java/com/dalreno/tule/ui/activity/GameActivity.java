/*
 * Shows a horizontal strip of game-name tabs linked to a ControlViewPager that holds one
 * GameFragment per tab. initData reads the work fields and the two positions from the intent, sets
 * up the tab strip, and asks the presenter for names. vGetNames builds the tabs and pages and
 * selects prePosition. Selection works in both directions: a tab click moves the pager, and a page
 * change marks its tab selected and scrolls the strip to it. RxBus events reload the tabs for
 * another work or turn paging on and off.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.util.SelectHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.GameTabsAdapter;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.GameNameBean;
import com.dalreno.tule.mvp.contract.GameContract;
import com.dalreno.tule.mvp.presenter.GamePresenterImpl;
import com.dalreno.tule.ui.fragment.GameFragment;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.widget.CenterLayoutManager;
import com.dalreno.tule.widget.ControlViewPager;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends BaseMVPActivity<GamePresenterImpl> implements GameContract.View, ViewPager.OnPageChangeListener, GameTabsAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mViewPager)
    public ControlViewPager mViewPager;
    /**
     * These values come from the intent or from a refresh event. Every GameFragment created in
     * vGetNames receives them.
     */
    private String workId = "";
    private String workName = "";
    private String description = "";
    private int outsidePosition = -1;
    private int insidePosition = -1;

    private List<GameNameBean> tabList = new ArrayList<>();
    private GameTabsAdapter mAdapter;
    private CenterLayoutManager tabManager;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected tab and page. It is kept across reloads and clamped to the new list
     * size in vGetNames.
     */
    private int prePosition = 0;

    /**
     * Null strings become "" so that, when started this way, the activity never reads null for
     * these extras.
     */
    public static void startThis(Context context, String workId, String workName, String description, int outsidePosition, int insidePosition) {
        Intent intent = new Intent(context.getApplicationContext(), GameActivity.class);
        intent.putExtra("workId", workId == null ? "" : workId);
        intent.putExtra("workName", workName == null ? "" : workName);
        intent.putExtra("description", description == null ? "" : description);
        intent.putExtra("outsidePosition", outsidePosition);
        intent.putExtra("insidePosition", insidePosition);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        subscribeRxBus();

        workId = getIntent().getStringExtra("workId");
        workName = getIntent().getStringExtra("workName");
        description = getIntent().getStringExtra("description");
        outsidePosition = getIntent().getIntExtra("outsidePosition", -1);
        insidePosition = getIntent().getIntExtra("insidePosition", -1);

        tabManager = new CenterLayoutManager(this);
        tabManager.setOrientation(CenterLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(tabManager);
        mAdapter = new GameTabsAdapter(this, tabList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // The names come back through vGetNames, which builds the tabs and pages.
        presenter.pGetNames();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        prePosition = position;
        // The loop only finds index prePosition. If position is past the end of tabList, no tab
        // changes. All select flags are cleared first, so exactly one tab ends up marked.
        for (int i = 0; i < tabList.size(); i++) {
            if (i == prePosition) {
                GameNameBean tempBean = tabList.get(i);
                SelectHelper.selectAllSelectBeans(tabList, false);
                tempBean.setSelect(true);
                tabList.set(prePosition, tempBean);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Scrolls the tab strip to the selected tab through the layout manager.
        tabManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), prePosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public GamePresenterImpl createPresenter() {
        return new GamePresenterImpl(this);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void vGetNames(List<GameNameBean> datas) {
        // A null list and an empty list both show the empty state and leave the tabs and pages
        // unchanged.
        if (datas == null) {
            showEmpty();
            return;
        } else if (datas.size() == 0) {
            showEmpty();
            return;
        } else {
            showContent();
        }
        // Clamp example: prePosition 4 with a new list of 3 names gives prePosition 2.
        if (prePosition >= datas.size()) prePosition = datas.size() - 1;
        for (int i = 0; i < datas.size(); i++) {
            if (i == prePosition) {
                // Marks only the bean at prePosition. The other beans keep whatever select flag
                // the presenter gave them.
                GameNameBean tempBean = datas.get(i);
                tempBean.setSelect(true);
                datas.set(i, tempBean);
                break;
            }
        }
        // Tabs and fragments are appended, not replaced. A reload must clear both lists first, as
        // the EVENT_GAME_TAGS_REFRESH event does.
        tabList.addAll(datas);
        tabManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), prePosition);
        mAdapter.notifyDataSetChanged();

        mViewPager.addOnPageChangeListener(this);
        mViewPager.setOffscreenPageLimit(1000);
        // One fragment per tab, in tab order, so page i and tab i share the same GameNameBean id.
        // Every fragment gets the same work fields and positions.
        for (GameNameBean gameNameBean : tabList) {
            fragmentList.add(GameFragment.newInstance(gameNameBean.getId(), outsidePosition, insidePosition, workId, workName, description));
        }
        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        // Opens the pager at the clamped selection, matching the tab marked above.
        mViewPager.setCurrentItem(prePosition);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        switch (msgEvent.getEvent()) {
            // reload the tabs for another work
            case MsgEvent.EVENT_GAME_TAGS_REFRESH:
                // The casts require the event to carry all five keys, with int, String and boolean
                // values. A missing int key fails when it is unboxed.
                outsidePosition = (int) msgEvent.get("outsidePosition");
                insidePosition = (int) msgEvent.get("insidePosition");
                workId = (String) msgEvent.get("workId");
                workName = (String) msgEvent.get("workName");
                description = (String) msgEvent.get("description");
                // prePosition is not reset, so the reload reopens the same index when the new list
                // is long enough.
                tabList.clear();
                fragmentList.clear();
                presenter.pGetNames();
                break;
            // enable or disable paging between games
            case MsgEvent.EVENT_GAME_SLIDING:
                boolean isEnable = (boolean) msgEvent.get("isEnable");
                // The one flag controls both directions, so paging is either fully on or fully
                // off.
                mViewPager.setCanGoLeft(isEnable);
                mViewPager.setCanGoRight(isEnable);
                break;
        }
    }

    @Override
    public void onTabClicked(GameNameBean nameBean, int position) {
        // Moves the pager directly. If the page changes, onPageSelected then updates the tab
        // highlight.
        prePosition = position;
        tabManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), prePosition);
        mViewPager.setCurrentItem(prePosition);
    }
}
