/*
 * Shows a four-page ViewPager of MyCustomizeFragment pages under a horizontally scrolling row of
 * tab TextViews, and keeps the selected tab, the shown page and the scroll position in step. Tab
 * clicks, page swipes and EVENT_SCROLL_CURRENT_ORDER_LIST bus events all go through selectTab.
 * selectTab marks one tab selected, moves the pager, and scrolls the tab row so the child at index
 * target is centred. target comes from the launch intent and is then updated by onPageSelected; it
 * must stay within 0–3 because it indexes tabViewArray.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.util.DensityUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.base.activity.BaseCenterActivity;
import com.dalreno.tule.ui.fragment.MyCustomizeFragment;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.ArrayList;

/**
 * MyCustomizeActivity 我的定制
 */
public class MyCustomizeActivity extends BaseCenterActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_ll)
    public LinearLayout tabLl;
    @BindView(R.id.mScrollView)
    public HorizontalScrollView mScrollView;
    @BindView(R.id.all_tv)
    public TextView allTv;
    @BindView(R.id.order_waiting_tv)
    public TextView orderWaitingTv;
    @BindView(R.id.pay_waiting_tv)
    public TextView payWaitingTv;
    @BindView(R.id.deliver_waiting_tv)
    public TextView deliverWaitingTv;
    @BindView(R.id.receipt_waiting_tv)
    public TextView receiptWaitingTv;
    @BindView(R.id.order_finished_tv)
    public TextView orderFinishedTv;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    /**
     * The four constants match the indexes of tabViewArray and of the pager pages built in
     * initData, so they are the valid values for startThis's target.
     */
    public static final int PAY_WAITING = 0;        //待付款
    public static final int DELIVER_WAITING = 1;    //待发货
    public static final int RECEIPT_WAITING = 2;    //待收货
    public static final int ORDER_FINISHED = 3;     //订单结束

    private int screenWidth = 0; //屏幕的宽度
    /**
     * Holds only the four tabs that have pages; allTv and orderWaitingTv are not in it, so
     * selecting them changes selection states but shows no page.
     */
    private View[] tabViewArray;
    /**
     * Index of the page and tab to show; selectTab also uses it to pick which tabLl child to
     * scroll to.
     */
    private int target = 0;
    private String[] tabName;
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    //定义当前position
    private int currentPosition = 0;

    /**
     * target travels as the "target" extra and is later used directly as an index into
     * tabViewArray, so it has to be 0 to 3.
     */
    public static void startThis(Context context, int target) {
        Intent intent = new Intent(context.getApplicationContext(), MyCustomizeActivity.class);
        intent.putExtra("target", target);
        context.startActivity(intent);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);

        // "pos" must be a boxed Integer from 0 to 3, because it indexes tabViewArray the same way
        // target does.
        if (msgEvent.getEvent() == MsgEvent.EVENT_SCROLL_CURRENT_ORDER_LIST) {
            //选择哪个fragment
            int pos = (int) msgEvent.get("pos");
            selectTab(tabViewArray[pos]);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        subscribeRxBus();

        //屏幕的宽度
        screenWidth = DensityUtil.getScreenWidth(this);

        // Defaults to 0, the pay-waiting page, when the caller set no extra.
        target = getIntent().getIntExtra("target", 0);

        tabViewArray = new View[]{payWaitingTv, deliverWaitingTv, receiptWaitingTv, orderFinishedTv};

        //tab名称
        tabName = new String[]{"WAITE_PAY", "WAITE_DELIVER", "WAITE_RECEIVING", "ENDING"};

        mViewPager.addOnPageChangeListener(this);
        // One fragment is built per tab, in the same order as tabViewArray and tabName, so page i
        // belongs to tab i.
        for (int i = 0; i < tabViewArray.length; i++) {
            fragmentList.add(MyCustomizeFragment.newInstance(tabName[i]));
        }

        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        // Any limit of at least three keeps all four pages alive, so swiping never recreates a
        // fragment.
        mViewPager.setOffscreenPageLimit(1000);

        // Runs the first selection 50 ms later, after initData returns. selectTab reads getLeft
        // and getMeasuredWidth, which stay zero until the tab row has been laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectTab(tabViewArray[target]);
                currentPosition = target;
            }
        }, 50);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CacheActivity.addActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_customize;
    }

    @OnClick({R.id.all_tv, R.id.order_waiting_tv, R.id.pay_waiting_tv,
            R.id.deliver_waiting_tv, R.id.receipt_waiting_tv, R.id.order_finished_tv})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.all_tv://全部
                selectTab(allTv);
                break;

            case R.id.order_waiting_tv:
                selectTab(orderWaitingTv);
                break;

            case R.id.pay_waiting_tv://待付款
                selectTab(payWaitingTv);
                break;

            case R.id.deliver_waiting_tv://待发货
                selectTab(deliverWaitingTv);
                break;

            case R.id.receipt_waiting_tv://待收货
                selectTab(receiptWaitingTv);
                break;

            case R.id.order_finished_tv://订单结束
                selectTab(orderFinishedTv);
                break;
        }
    }

    /**
     * 选中当前tab
     */
    private void selectTab(View v) {
        // The array is null before initData builds it, and then nothing changes.
        if (tabViewArray != null) {
            allTv.setSelected(false);
            orderWaitingTv.setSelected(false);
            v.setSelected(true);
            for (int i = 0; i < tabViewArray.length; i++) {
                if (tabViewArray[i] != v) {
                    tabViewArray[i].setSelected(false);
                } else {
                    // Moving to a different page makes ViewPager call onPageSelected, which
                    // updates target and calls selectTab again. For the page already shown,
                    // setCurrentItem returns without firing it, so the two calls do not loop.
                    mViewPager.setCurrentItem(i, false);
                }
            }

            // Each pass reads the child at index target, so every pass computes the same offset
            // and repeats the same smoothScrollTo.
            for (int i = 0; i < tabLl.getChildCount(); i++) {
                TextView tg = (TextView) tabLl.getChildAt(target);
                int w = tg.getMeasuredWidth();
                int l = tg.getLeft();
                // This offset puts the tab's centre at the screen's centre. A tab at left 600 px
                // and 200 px wide on a 1080 px screen gives 600 + 100 - 540 = 160.
                int x = l + w / 2 - screenWidth / 2;

                mScrollView.smoothScrollTo(x, 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Swipes and setCurrentItem calls both end here, so target follows the page shown before the
     * tab row is re-centred.
     */
    @Override
    public void onPageSelected(int i) {
        target = i;
        currentPosition = i;
        selectTab(tabViewArray[target]);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
