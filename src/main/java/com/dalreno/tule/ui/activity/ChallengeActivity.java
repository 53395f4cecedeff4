/*
 * Shows a challenge screen with one tab per game name loaded by the presenter. Each tab pairs with
 * a ChallengeFragment built from that game's id inside a ViewPager. initData reads the launch
 * extras written by startThis and requests the names. vGetNames builds the tabs and pages only
 * when the list is non-null and non-empty. The tab and pager listeners mirror each other, so
 * choosing a tab moves the pager and swiping the pager selects the tab. The layout draws under a
 * transparent status bar, and statusBarV is sized to fill that space.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.util.StatusBarUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.GameNameBean;
import com.dalreno.tule.mvp.contract.ChallengeContract;
import com.dalreno.tule.mvp.presenter.ChallengePresenterImpl;
import com.dalreno.tule.ui.fragment.ChallengeFragment;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战
 */
public class ChallengeActivity extends BaseMVPActivity<ChallengePresenterImpl> implements ChallengeContract.View, XTabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.status_bar_v)
    public View              statusBarV;
    @BindView(R.id.return_rl)
    public RelativeLayout    returnRl;
    @BindView(R.id.tab_xt)
    public XTabLayout        tabXt;
    @BindView(R.id.mViewPager)
    public ViewPager         mViewPager;
    @BindView(R.id.join_ll)
    public LinearLayout      joinLl;
    @BindView(R.id.tab_ll)
    public LinearLayout      tabLl;

    private boolean hasWork = false;
    private String  id = "";
    private String  name = "";
    private String  description = "";

    private List<GameNameBean> gameNames = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private float topHeight = 0;
    private List<GameNameBean> gameNameBeanList = new ArrayList<>();

    /**
     * Null strings are stored as "", so initData reads non-null values for id, name and
     * description.
     */
    public static void startThis(Context context, boolean hasWork, String id, String name, String description) {
        Intent intent = new Intent(context.getApplicationContext(), ChallengeActivity.class);
        intent.putExtra("hasWork", hasWork);
        intent.putExtra("id", id == null ? "" : id);
        intent.putExtra("name", name == null ? "" : name);
        intent.putExtra("description", description == null ? "" : description);
        context.startActivity(intent);
    }

    @OnClick({R.id.return_rl, R.id.join_ll})
    public void onClick(View v) {
        // Taps that AntiShake.check flags for this view id are ignored.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.return_rl:
                finish();
                break;
            case R.id.join_ll:
                break;

        }
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        msgEvent.getEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_challenge;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
        // Sizes the statusBarV placeholder to the status bar, because isStatusBarTransparent lets
        // the content draw beneath it.
        StatusBarUtil.setHeight(this,statusBarV);
        setTextWhite();

        hasWork = getIntent().getBooleanExtra("hasWork", false);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        description = getIntent().getStringExtra("description");

        // The result comes back asynchronously through vGetNames.
        presenter.pGetNames();

    }

    @Override
    public ChallengePresenterImpl createPresenter() {
        return new ChallengePresenterImpl(this);
    }

    @Override
    public void vGetNames(List<GameNameBean> gameNameBeans) {
        // The list is stored before the null check, so gameNameBeanList can end up null.
        this.gameNameBeanList = gameNameBeans;

        // A null list and an empty list give the same toast and leave the tabs, pager and join
        // button as they were.
        if (gameNameBeans == null) { //数据为空
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_cannot_get_games));
            return;
        } else { //数据不为空 并且size = 0
            if (gameNameBeans.isEmpty()) {
                ToastUtil.getInstance().showNormal(this, getString(R.string.string_cannot_get_games));
                return;
            }
        }

        gameNames.clear();
        gameNames.addAll(gameNameBeans);
        joinLl.setVisibility(View.VISIBLE);
        tabXt.setOnTabSelectedListener(this);

        tabXt.removeAllTabs();
        // Tab i and fragment i share an index, which onTabSelected and onPageSelected rely on. For
        // example, three games give tabs 0 to 2 and fragments 0 to 2.
        for (int i = 0; i < gameNameBeans.size(); i++) {
            XTabLayout.Tab tab = tabXt.newTab();
            tab.setText(gameNameBeans.get(i).getName());
            tabXt.addTab(tab);
            fragments.add(ChallengeFragment.newInstance(gameNameBeans.get(i).getId()));
        }

        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(this);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // games does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step when the user swipes the pager.
        tabXt.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // Moves the pager to the page at the same index as the chosen tab.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

}
