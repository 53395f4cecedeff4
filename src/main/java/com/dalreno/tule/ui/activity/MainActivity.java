/*
 * Hosts the app's two main pages, a MainFragment and a MineFragment, in a non-swiping pager
 * switched by bottom tabs. initData registers a broadcast receiver and the RxBus subscription.
 * Users without a token are sent to the guide screen; others get a version check and a sign check
 * through the presenter before the starting tab is selected. Tab changes come from clicks, from
 * the "position" extra and from EVENT_MAIN_TAB events, and each goes through selectTab, which
 * keeps the selected view, the pager page and currentPosition in step. Back must be pressed twice
 * within two seconds to leave.
 */
package com.dalreno.tule.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.VersionBean;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ActivityManager;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.prirara.lib_commom.widget.UnScrollViewPager;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.MainContract;
import com.dalreno.tule.mvp.presenter.MainPresenterImpl;
import com.dalreno.tule.tencent.ShareListener;
import com.dalreno.tule.ui.fragment.MainFragment;
import com.dalreno.tule.ui.fragment.MineFragment;
import com.dalreno.tule.util.FirstStartUtil;
import com.dalreno.tule.util.RxTimerUtil;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class MainActivity extends BaseMVPActivity<MainPresenterImpl> implements MainContract.View {

    @BindView(R.id.tb1)
    public TextView tb1;
    @BindView(R.id.tb2)
    public TextView tb2;
    @BindView(R.id.tb3)
    public TextView tb3;
    @BindView(R.id.tb4)
    public TextView tb4;
    @BindView(R.id.tab_ll)
    public LinearLayoutCompat tabLl;
    @BindView(R.id.mUnScrollViewPager)
    public UnScrollViewPager mUnScrollViewPager;
    @BindView(R.id.message_mine_hintTv)
    public SingleLineZoomTextView messageMineHintTv;

    /**
     * Tab views in page order: index 0 is tb1 for the main page, and index 1 is tb4 for the mine
     * page.
     */
    private View[] tabViewArray;
    private RxPermissions rxPermissions;
    public RxTimerUtil timerUtil = new RxTimerUtil();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * Static and shared by every MyReceiver; its "type" entry is set to 0 before each post.
     */
    public static MsgEvent refreshEvent = new MsgEvent(MsgEvent.EVENT_INTEGRAL_TYPE_REFRESH);
    private MyReceiver receiver;
    /**
     * Time of the last back press that showed the exit notice; 0 until then.
     */
    private long mExitTime;
    private String templateTypeId = "";

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
        context.startActivity(intent);
    }

    public static void startThis(Context context, int position) {
        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public MainPresenterImpl createPresenter() {
        return new MainPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        JPushInterface.getRegistrationID(this);
        // The Handler is created here on the main thread, so the receiver's posts run on the main
        // looper.
        receiver = new MyReceiver(RxBus.getInstance(), new Handler());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalreno.tule.jpush");
        registerReceiver(receiver, intentFilter);
        subscribeRxBus();
        JPushInterface.getRegistrationID(this);
        // An empty token sends the user to the guide screen and closes this one; only users with a
        // token get the version and sign checks.
        if (AppHelper.getToken().isEmpty()) {
            GuideActivity.startThis(this, false);
            finish();
        } else {
            presenter.pCheckVersion();
            presenter.pGetSign(this);
        }
        // The "position" extra indexes tabViewArray, so it must be 0 or 1; without it the main
        // page is shown.
        currentPosition = getIntent().getIntExtra("position", 0);
        tabViewArray = new View[]{tb1, tb4};
        fragmentList.add(MainFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());
        mUnScrollViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        // The limit is larger than the page count, so both fragments stay attached.
        mUnScrollViewPager.setOffscreenPageLimit(5);
        selectTab(tabViewArray[currentPosition]);
    }

    @Override
    public void vGetSign(CooperationBean bean) {

    }

    @OnClick({R.id.tb1, R.id.tb2, R.id.tb3, R.id.tb4, R.id.creative_ct})
    public void onClick(View view) {
        // Drops the click when AntiShake.check reports a repeated click on this view id.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.creative_ct:
                TemplateCenterActivity.startThis(this, 0, "", false, false);
                break;
            case R.id.tb1:
                selectTab(tb1);
                break;
            case R.id.tb4:
                // Selecting the mine tab again is skipped, so its unread count and data are not
                // reloaded on every tap.
                if (!tb4.isSelected()) {
                    selectTab(tb4);
                }
                break;
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void vGetUnread(String count) {
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_UNREAD);
        event.put("count", count);
        RxBus.getInstance().post(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts; repeats from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Stops the timer and unregisters the receiver before the base teardown, so neither fires
        // into a destroyed activity.
        if (timerUtil != null) {
            timerUtil.cancel();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }


    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            case MsgEvent.EVENT_MAIN_TAB:
                // Position 0 also asks the home page to refresh; any position other than 0 or 1
                // would overflow tabViewArray.
                if ((int) event.get("position") == 0) {
                    selectTab(tabViewArray[(int) event.get("position")]);
                    RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_HOME_REFRESH));
                } else {
                    selectTab(tabViewArray[(int) event.get("position")]);
                }
                break;
            case MsgEvent.EVENT_REFRESH_UNREAD:
                presenter.pGetUnread();
                break;
            case MsgEvent.EVENT_LOGOUT:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes with RESULT_OK are handed to the Tencent SDK, with a
        // ShareListener for the outcome.
        if ((requestCode == 10103 || requestCode == 10104) && resultCode == Activity.RESULT_OK) {
            Tencent.handleResultData(data, new ShareListener(this));
        }
    }

    private void selectTab(View view) {
        // Calls made before initData builds the tab array are ignored.
        if (tabViewArray == null) {
            return;
        }
        view.setSelected(true);
        // Deselects every other tab and moves the pager to the matching index without animation;
        // for example, selectTab(tb4) selects page 1.
        for (int i = 0; i < tabViewArray.length; i++) {
            if (tabViewArray[i] != view) {
                tabViewArray[i].setSelected(false);
            } else {
                mUnScrollViewPager.setCurrentItem(i, false);
                currentPosition = i;
            }
        }
        // Showing the mine page reloads the unread count and posts EVENT_REFRESH_MINE.
        if (mUnScrollViewPager.getCurrentItem() == 1) {
            presenter.pGetUnread();
            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
        }
    }

    private void setAutoRefreshTimer() {
        timerUtil.cancel();
        // Cancels any running timer first, so only one interval runs; it fires every 5 * 60 * 1000
        // = 300000 ms.
        timerUtil.interval(5 * 60 * 1000, (number) -> timerRequest());
    }

    private void timerRequest() {
        // Reports an active user only while isTodayFirstStartApp is true; vActiveUsers saves the
        // state after a successful report.
        if (FirstStartUtil.isTodayFirstStartApp()) {
            presenter.pActiveUsers();
        }
    }

    /**
     * Turns each broadcast into refresh events for the mine data, the current order list, the
     * order detail and the type 0 integral list.
     */
    public static class MyReceiver extends BroadcastReceiver {
        private RxBus instance;
        private Handler handler;

        public MyReceiver(RxBus instance, Handler handler) {
            this.instance = instance;
            this.handler = handler;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            // onReceive hands the work to the handler, so the events are posted from the main
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    instance.post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
                    instance.post(new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_ORDER_LIST));
                    instance.post(new MsgEvent(MsgEvent.EVENT_ORDER_DETAIL));
                    refreshEvent.put("type", 0);
                    instance.post(refreshEvent);
                }
            });
        }
    }

    public void exit() {
        // With presses at 10000 ms and 11500 ms, the first shows the notice and stores 10000; the
        // second comes 1500 ms later, so the app exits. A gap over 2000 ms shows the notice again,
        // and since mExitTime starts at 0, the first press always shows it.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.exit_notice));
            mExitTime = System.currentTimeMillis();
        } else {
            // Closes the activities tracked by ActivityManager, then lets the back press finish
            // this one.
            ActivityManager.getInstance().exit();
            super.onBackPressed();
        }
    }

    @Override
    public void vActiveUsers() {
        FirstStartUtil.saveState();
    }

    @Override
    public void fGetSign() {
        // When the sign check fails, the guide screen opens with true and this screen closes.
        GuideActivity.startThis(this, true);
        finish();
    }

    @Override
    public void onVersionChecked(VersionBean bean) {
        super.onVersionChecked(bean);
        showVersionDialog(bean, true);
    }
}
