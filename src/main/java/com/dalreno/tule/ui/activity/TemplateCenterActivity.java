/*
 * Shows template categories as a horizontal tab strip above a pager that holds one fragment per
 * tab, and keeps the highlighted tab and the visible page in step. The launch extras give the
 * starting tab and the values passed on to every page fragment. initData sets up an empty strip
 * and asks the presenter for tabs. vGetTabs then prepends a hot tab, marks the starting tab and
 * builds the fragments and the pager. After that, swiping a page updates the highlight through
 * onPageSelected, and tapping a tab moves the pager through onTabClicked.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prirara.lib_commom.util.SelectHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.adapter.HomeTabsAdapter;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.TemplateTabBean;
import com.dalreno.tule.mvp.contract.TemplateCenterContract;
import com.dalreno.tule.mvp.presenter.TemplateCenterPresenterImpl;
import com.dalreno.tule.ui.fragment.TemplateCenterFragment;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.widget.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板中心
 */

public class TemplateCenterActivity extends BaseMVPActivity<TemplateCenterPresenterImpl> implements TemplateCenterContract.View, HomeTabsAdapter.OnItemClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.title_rv)
    public RecyclerView titleRv;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    private CenterLayoutManager tabManager;
    private HomeTabsAdapter tAdapter;
    /**
     * tAdapter shares this list, so it is changed in place and then followed by
     * notifyDataSetChanged; entry i here is also pager page i.
     */
    private List<TemplateTabBean> tabList = new ArrayList<>();
    /**
     * Index of the current tab and page; it starts as the requested tab and is clamped in vGetTabs
     * once the tab count is known.
     */
    private int prePosition = 0;
    private String gameId = "";
    private boolean from3D = false;
    private boolean edit3DMode = false;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * The extra keys must match the ones read in initData; a null gameId is sent as "" so the page
     * fragments get a non-null id.
     */
    public static void startThis(Context context, int position, String gameId, boolean from3D, boolean edit3DMode) {
        Intent itd = new Intent(context.getApplicationContext(), TemplateCenterActivity.class);
        itd.putExtra("prePosition", position);
        itd.putExtra("gameId", gameId == null ? "" : gameId);
        itd.putExtra("from3D", from3D);
        itd.putExtra("edit3DMode", edit3DMode);
        context.startActivity(itd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_center;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        prePosition = getIntent().getIntExtra("prePosition", 0);
        gameId = getIntent().getStringExtra("gameId");
        from3D = getIntent().getBooleanExtra("from3D", false);
        edit3DMode = getIntent().getBooleanExtra("edit3DMode", false);
        //标签适配器
        tabManager = new CenterLayoutManager(this);
        tabManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRv.setLayoutManager(tabManager);
        tAdapter = new HomeTabsAdapter(this, tabList);
        titleRv.setAdapter(tAdapter);
        tAdapter.setOnItemClickListener(this);
        // Tabs arrive later in vGetTabs; until then the strip is empty and the pager has no
        // adapter.
        mPresenter.pGetTabs();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public void onDestroy() {
        TuLeApp.setGoUse(null);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        prePosition = position;
        for (int i = 0; i < tabList.size(); i++) {
            if (i == prePosition) {
                TemplateTabBean bean = tabList.get(i);
                // Clears every tab's select flag before marking the new one, so exactly one tab is
                // highlighted.
                SelectHelper.selectAllSelectBeans(tabList, false);
                bean.setSelect(true);
                tabList.set(prePosition, bean);
                break;
            }
        }
        tAdapter.notifyDataSetChanged();
        // Scrolls the strip so the newly selected tab is in view.
        tabManager.smoothScrollToPosition(titleRv, new RecyclerView.State(), prePosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabClicked(TemplateTabBean homeTabsBean, int position) {
        prePosition = position;
        tabManager.smoothScrollToPosition(titleRv, new RecyclerView.State(), prePosition);
        // Changing the pager item fires onPageSelected, which updates the highlight; tapping the
        // tab already shown does not change the highlight.
        mViewPager.setCurrentItem(prePosition);
    }

    @Override
    public TemplateCenterPresenterImpl createPresenter() {
        return new TemplateCenterPresenterImpl(this);
    }

    @Override
    public void vGetTabs(List<TemplateTabBean> data) {
        // A hot tab with an empty id is inserted at index 0, so server tab k ends up at index k+1.
        TemplateTabBean bean = new TemplateTabBean("", getString(R.string.string_hot_tab), "");
        data.add(0, bean);
        // Falls back to the first tab when the requested index is out of range: for example, 3
        // server tabs give 4 entries (0..3), so 5 becomes 0 while 2 stays 2.
        prePosition = (prePosition > data.size() - 1) ? 0 : prePosition;
        // The loop only marks the entry at prePosition as selected.
        for (int i = 0; i < data.size(); i++) {
            if (i == prePosition) {
                TemplateTabBean bean1 = data.get(i);
                bean1.setSelect(true);
                data.set(i, bean1);
                break;
            }
        }

        tabList.addAll(data);
        tabManager.smoothScrollToPosition(titleRv, new RecyclerView.State(), prePosition);
        tAdapter.notifyDataSetChanged();
        mViewPager.addOnPageChangeListener(this);
        // The large limit keeps every page's fragment alive instead of recreating pages that are
        // swiped far away.
        mViewPager.setOffscreenPageLimit(1000);
        for (TemplateTabBean tabBean : tabList) {
            // One fragment is built per tab, in the same order, so a tab index always equals its
            // page index.
            fragmentList.add(TemplateCenterFragment.newInstance(tabBean.getId(), gameId, from3D, edit3DMode));
        }

        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(prePosition);
    }

    @Override
    public void onRetry() {

    }
}
