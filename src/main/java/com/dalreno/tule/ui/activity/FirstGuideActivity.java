/*
 * Runs a paged introduction. Each GuideBean passed in the intent becomes one FirstGuideFragment in
 * a ViewPager. currentPage follows the selected page. An EVENT_FIRST_PAGE_NEXT message moves to
 * the next page, or opens MainActivity from the last one. Back steps to the previous page. On the
 * first page, back needs a second press within two seconds to close.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.mvp.contract.FirstGuideContract;
import com.dalreno.tule.mvp.presenter.FirstGuidePresenterImpl;
import com.dalreno.tule.ui.fragment.FirstGuideFragment;
import com.dalreno.tule.util.CacheActivity;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideActivity extends BaseMVPActivity<FirstGuidePresenterImpl> implements FirstGuideContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    /**
     * The pages shown, one per GuideBean, or a single page built from a blank GuideBean when none
     * were passed.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private List<GuideBean> dataList = new ArrayList<>();
    private int currentPage = 0;
    /**
     * Time of the last back press that showed the exit notice. It starts at 0, so the first press
     * on page 0 always shows the notice.
     */
    private long mExitTime;

    public static void startThis(Context context, List<GuideBean> dataList) {
        Intent intent = new Intent(context.getApplicationContext(), FirstGuideActivity.class);
        // The cast requires the caller to pass an ArrayList. Any other List type throws a
        // ClassCastException here.
        intent.putParcelableArrayListExtra("guideList", (ArrayList<? extends Parcelable>) dataList);
        context.startActivity(intent);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_guide;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        subscribeRxBus();
        setTextWhite();
        // A missing extra is treated as an empty list. An empty list still makes one page from a
        // blank GuideBean, so the pager always has at least one page.
        dataList = getIntent().getParcelableArrayListExtra("guideList");
        if (dataList == null) dataList = new ArrayList<>();
        fragmentList.clear();
        if (dataList.size() == 0) {
            fragmentList.add(FirstGuideFragment.newInstance(new GuideBean()));
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                fragmentList.add(FirstGuideFragment.newInstance(dataList.get(i)));
            }
        }
        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is what EVENT_FIRST_PAGE_NEXT uses to decide between moving on and opening
        // the main screen.
        mViewPager.setCurrentItem(position, true);
        currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public FirstGuidePresenterImpl createPresenter() {
        return new FirstGuidePresenterImpl(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        switch (msgEvent.getEvent()) {
            // advance to the next guide page, or open the main screen after the last one
            case MsgEvent.EVENT_FIRST_PAGE_NEXT:
                // With 3 pages, currentPage 0 or 1 moves forward one page. At 2, MainActivity is
                // opened, and this activity is not finished here.
                if (currentPage != fragmentList.size() - 1) {
                    mViewPager.setCurrentItem(currentPage + 1, true);
                } else {
                    MainActivity.startThis(FirstGuideActivity.this);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 ignores the auto-repeat of a held key. Returning true consumes the
        // press, so the default back action never closes the activity from here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            int item = mViewPager.getCurrentItem();
            if (item > 0) {
                mViewPager.setCurrentItem(item - 1);
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // At page 0, a press at t shows the notice. A second press at t+1500 ms finishes the
        // activity. A second press at t+2500 ms only shows the notice again and resets the timer.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.logout_notice));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
