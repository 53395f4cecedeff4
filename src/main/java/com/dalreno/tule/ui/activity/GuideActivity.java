/*
 * Runs the first-launch guide: a pager of guide pages fetched through the presenter, always ending
 * with a login page, plus a version check. initData calls AppHelper.removeAll, reads defaultLogin
 * and requests both the guide list and the version. vGetGuideList builds the pages, and the empty
 * and error paths fall back to a login-only pager via singleCreate. onPageSelected keeps
 * currentPage up to date, and the next-page event reads it. Back from the first or last page leads
 * to a double-press exit timed with mExitTime.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.VersionBean;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ActivityManager;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.widget.UnScrollViewPager;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.GuideContract;
import com.dalreno.tule.mvp.presenter.GuidePresenterImpl;
import com.dalreno.tule.ui.fragment.GuideFragment;
import com.dalreno.tule.ui.fragment.WxLoginFragment;
import com.dalreno.tule.util.CacheActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseMVPActivity<GuidePresenterImpl> implements GuideContract.View, ViewPager.OnPageChangeListener {

    @BindView(R.id.mViewPager)
    public UnScrollViewPager mViewPager;
    @BindView(R.id.indicator_line)
    public ViewPagerIndicator mViewPagerIndicator;

    /**
     * Holds when the exit notice was last shown; it starts at 0, so the first back press always
     * shows the notice.
     */
    private long mExitTime;
    /**
     * When true, the guide pages are dropped and only the login page is shown.
     */
    private boolean defaultLogin = false;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private int currentPage = 0;

    /**
     * Rebuilds the pager with a single login page that has an empty image string.
     */
    private void singleCreate() {
        fragmentList.clear();
        fragmentList.add(WxLoginFragment.newInstance(""));
        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        mViewPager.addOnPageChangeListener(this);
    }

    public static void startThis(Context context, boolean defaultLogin) {
        Intent intent = new Intent(context.getApplicationContext(), GuideActivity.class);
        intent.putExtra("defaultLogin", defaultLogin);
        context.startActivity(intent);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        // 下一页引导
        if (msgEvent.getEvent() == MsgEvent.EVENT_PAGE_NEXT) {
            // Nothing moves on the last page; with 3 pages and currentPage 2 the event is ignored.
            if (currentPage != fragmentList.size() - 1) {
                mViewPager.setCurrentItem(currentPage + 1, true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public GuidePresenterImpl createPresenter() {
        return new GuidePresenterImpl(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initBaseView();
        //第一启动页暂停循环
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_LOGOUT));
        setTextDark();

        AppHelper.removeAll();
        defaultLogin = getIntent().getBooleanExtra("defaultLogin", false);

        // "FIRST" selects which guide list the presenter requests.
        presenter.pGetGuideList(this, "FIRST");
        presenter.pCheckVersion();
    }

    @Override
    public void onNetError(String msg) {
        super.onNetError(msg);

        singleCreate();
    }

    @Override
    public void fGetGuideList() {
        singleCreate();
    }

    @Override
    public void vGetGuideList(List<GuideBean> data) {
        fragmentList.clear();
        // An empty guide list falls back to the login-only pager.
        if (data.size() == 0) {
            singleCreate();
            return;
        }
        // The last guide image is read before defaultLogin can clear the list, so the login page
        // still gets it.
        String lastImage = data.get(data.size() - 1).getImage();
        for (int position = 0; position < data.size(); position++) {
            fragmentList.add(GuideFragment.newInstance(data.get(position)));
        }
        // With defaultLogin set, 3 guide entries still yield a single page, the login page.
        if (defaultLogin)
            fragmentList.clear();

        fragmentList.add(WxLoginFragment.newInstance(lastImage));
        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        mViewPager.addOnPageChangeListener(this);
        mViewPagerIndicator.setVisibility(View.GONE);
    }


    /**
     * 双击退出
     */
    public void exit() {
        // Two presses within 2000 ms exit; a later second press shows the notice again and
        // restarts the window from that press.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.exit_notice));
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityManager.getInstance().exit();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeated key events from holding back down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            int index = mViewPager.getCurrentItem();
            // Back steps to the previous page only from a middle page; with 4 pages, index 2 goes
            // to 1, while index 0 or 3 goes to exit.
            if (index > 0 && mViewPager.getCurrentItem() != fragmentList.size() - 1) {
                mViewPager.setCurrentItem(index - 1);
            } else {
                exit();
            }
            // Returning true consumes the back key, so the default handling that would finish the
            // activity is skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRetry() {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position, true);
        // currentPage follows the selected page so the next-page event moves on from the right
        // place.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onVersionChecked(VersionBean data) {
        super.onVersionChecked(data);
        //稍后更新
        if (AppHelper.getLaterUpdate())
            return;

        showVersionDialog(data, true);
    }
}
