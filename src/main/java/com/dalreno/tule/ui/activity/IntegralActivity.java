/*
 * Shows the user's integral balance above a three-page ViewPager2 of IntegralFragment lists, one
 * page per tab, and keeps them in step through RxBus events. initData builds the tabs and pages,
 * links them with a TabLayoutMediator and asks the presenter for the user, whose answer arrives in
 * vGetUser to fill the balance text. A pull to refresh posts an event carrying the type of the
 * visible page and reloads the user. Fragments report back through events that end the loading
 * state or lock swiping. tabStr and type are parallel arrays indexed by page position.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.DensityUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.Pager2AdapterHome;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.IntegralContract;
import com.dalreno.tule.mvp.presenter.IntegralPresenterImpl;
import com.dalreno.tule.ui.fragment.IntegralFragment;
import com.dalreno.tule.util.CacheActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class IntegralActivity extends BaseMVPActivity<IntegralPresenterImpl> implements IntegralContract.View {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    public ViewPager2 mViewPager;
    @BindView(R.id.integral_tv)
    public TextView integralTv;

    /**
     * Pages in tab order; page i is built with type[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabStr;
    /**
     * Type code for each page position, passed to IntegralFragment and sent in refresh events;
     * tabs 0, 1 and 2 map to 0, 2 and 1.
     */
    private int[] type;
    /**
     * One event object is reused for every refresh; onRefresh sets its "type" entry before each
     * post.
     */
    private MsgEvent startRefreshEvent = new MsgEvent(MsgEvent.EVENT_INTEGRAL_TYPE_REFRESH);
    private TabLayoutMediator mediator;

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), IntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    public IntegralPresenterImpl createPresenter() {
        return new IntegralPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public void onDestroy() {
        // Detaches the mediator and drops the page callback before the base teardown, so neither
        // keeps acting on the tabs or pager of a destroyed activity.
        mediator.detach();
        mViewPager.unregisterOnPageChangeCallback(changeCallback);
        super.onDestroy();
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            case MsgEvent.EVENT_REFRESH_MINE:
                // Reloads the user so the balance text follows a refresh of the mine data.
                presenter.pGetUser(AppHelper.getUser().getId());
                break;
            case MsgEvent.EVENT_INTEGRAL_LIST_STATE:
                // A fragment reports its list result, and the Boolean under "listState" goes to
                // finishLoading to end the refresh indicator.
                finishLoading((Boolean) event.get("listState"), false);
                break;
            case MsgEvent.EVENT_INTEGRAL_SLIDING:
                boolean isEnable = (boolean) event.get("isEnable");
                // Lets a fragment turn horizontal swiping of the pager on or off with its
                // "isEnable" flag.
                mViewPager.setUserInputEnabled(isEnable);
                break;

            case MsgEvent.EVENT_INTEGRAL_TOTAL_REFRESH:
                // Takes the same path as a pull to refresh, using the base class's refresh layout.
                onRefresh(refreshLayout);
                break;
            default:
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Subscribes before the pages are created, so their events reach onMsgEvent.
        subscribeRxBus();
        refreshLayout.setEnableLoadMore(false);
        tabStr = new String[]{getString(R.string.string_available), getString(R.string.string_convertible), getString(R.string.string_expired)};
        type = new int[]{0, 2, 1};
        // ViewPager2 holds its pages in an inner RecyclerView as its first child; the overscroll
        // glow is turned off when that child is found.
        View view = mViewPager.getChildAt(0);
        if (view instanceof RecyclerView) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mViewPager.setAdapter(new Pager2AdapterHome(this, fragments));
        // A limit of 2 on each side keeps all three pages attached at once, so each fragment keeps
        // its list while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        for (int i = 0; i < tabStr.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabStr[i]));
            fragments.add(IntegralFragment.newInstance(type[i]));
        }
        // The TabLayout's first child is the strip that holds the tab views; dividers go only
        // between tabs, inset by 12 dp.
        LinearLayout ll = (LinearLayout) tabLayout.getChildAt(0);
        ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ll.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.line_width));
        ll.setDividerPadding(DensityUtil.dp2px(12));
        // attach rebuilds the tabs from the adapter, so each tab ends up with the TextView made
        // here instead of the plain tab added in the loop above; the true flag rebuilds them again
        // if the adapter's data changes.
        mediator = new TabLayoutMediator(tabLayout, mViewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView view = new TextView(IntegralActivity.this);
                // The selected state must come first. ColorStateList picks the first matching
                // state set, and the empty set matches every view, so the reverse order would
                // leave every tab in the unselected color.
                int[][] colorLists = new int[][]{new int[]{android.R.attr.state_selected
                }, new int[]{}};
                int[] colors = new int[]{getResources().getColor(R.color.color_main), getResources().getColor(R.color.color_606E82)};
                ColorStateList colorStateList = new ColorStateList(colorLists, colors);
                // Reads the titles back through getTabStr, so tabStr must be filled before attach.
                view.setText(getTabStr(IntegralActivity.this)[position]);
                view.setTextSize(14);
                view.setTextColor(colorStateList);
                view.setGravity(Gravity.CENTER);
                tab.setCustomView(view);
            }
        }
        );
        mediator.attach();
        mViewPager.registerOnPageChangeCallback(changeCallback);
        mViewPager.setUserInputEnabled(true);
        // Starts on the first tab, whose type is 0.
        mViewPager.setCurrentItem(0);
        presenter.pGetUser(AppHelper.getUser().getId());
    }

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // Runs on each page change and sets every tab's custom TextView to 14 sp with the
            // default typeface; the cast relies on the views set in onConfigureTab.
            int count = tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                TextView tv = (TextView) tab.getCustomView();
                if (tab.getPosition() == position) {
                    tv.setTextSize(14);
                    tv.setTypeface(Typeface.DEFAULT);
                } else {
                    tv.setTextSize(14);
                    tv.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // With the second tab visible, currentItem is 1, so type[1] = 2 is sent under "type"; the
        // user is then reloaded for the balance.
        int currentItem = mViewPager.getCurrentItem();
        startRefreshEvent.put("type", type[currentItem]);
        RxBus.getInstance().post(startRefreshEvent);
        presenter.pGetUser(AppHelper.getUser().getId());
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void vGetUser(UserBean bean) {
        // Shows the balance as the bean formats it.
        integralTv.setText(bean.getStrIntegral());
    }

    /**
     * Returns null until initData has filled tabStr.
     */
    public static String[] getTabStr(IntegralActivity integralActivity) {
        return integralActivity.tabStr;
    }
}
