/*
 * Lists coupons of one type, set by the int passed to newInstance, in a RecyclerView backed by
 * mData. Each time the page is shown it clears mData, rebuilds the adapter and requests the
 * coupons again; every reply or failure is also posted on RxBus as a list-state event. For type 2
 * a tap asks for confirmation and exchanges the coupon through the presenter, while other types
 * open the template center. Touches on the list are measured and turned into RxBus events that
 * tell the parent pager whether it may swipe sideways.
 */
package com.dalreno.tule.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.SingleToastUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.IntegralAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.mvp.contract.IntegralFContract;
import com.dalreno.tule.mvp.presenter.IntegralFPresenterImpl;
import com.dalreno.tule.ui.activity.TemplateCenterActivity;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 优惠券fragment
 */
public class IntegralFragment extends BaseMVPFragment<IntegralFPresenterImpl>
        implements IntegralFContract.View, IntegralAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Coupon type sent with each request and matched against refresh events; it stays 0 when no
     * arguments are set, and onUse treats only 2 differently.
     */
    private int type = 0;
    private IntegralAdapter mAdapter;
    /**
     * The adapter is given this list, which is cleared and appended in place so the adapter sees
     * the changes.
     */
    private List<CouponsBean> mData = new ArrayList<>();
    private HintDialog hintDialog;
    /**
     * One event object is reused for every touch; only its isEnable value changes between posts.
     */
    private MsgEvent scEvent = new MsgEvent(MsgEvent.EVENT_GAME_SLIDING);
    /**
     * Position of the last finger-down, used as the start point when measuring the swipe angle.
     */
    private float originX = 0;
    private float originY = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral;
    }

    @Override
    public IntegralFPresenterImpl createPresenter() {
        return new IntegralFPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRxBus();
    }

    public static IntegralFragment newInstance(int type) {
        IntegralFragment fragment = new IntegralFragment();
        // Fragment传参
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onMessageEvent(MsgEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            case MsgEvent.EVENT_INTEGRAL_TYPE_REFRESH:
                // Only the fragment whose type matches reloads; vExchange posts type 0, so an
                // exchange reloads the type-0 list.
                if ((int) event.get("type") == type) {
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    requestList();
                }
                break;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Refresh is turned off and no-more-data is set, so the list is only loaded whole and
        // onLoadMore adds nothing.
        mRefreshLayout.setNoMoreData(true);
        mRefreshLayout.setEnableRefresh(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new IntegralAdapter(mContext, mData, type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

    }

    @Override
    public void fGetCoupons() {
        sendRefreshResult(false);
        finishRefreshAndLoad(false, false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onPageShow() {
        // The adapter is rebuilt on each show after clearing, then the request refills mData, so
        // showing the page again does not duplicate items.
        mData.clear();
        initAdapter();
        requestList();
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                //父布局viewpage 控制
                viewPagerControl(e);
                // Returning false leaves the touch to the RecyclerView's own scrolling; the
                // listener only watches.
                return false;
            }
        });
    }

    @Override
    public void onUse(CouponsBean coupon, int position) {
        // For type 2 a confirmation dialog comes before the exchange; any dialog still open is
        // dismissed first, so only one is shown.
        if (type == 2) {
            if (hintDialog != null) {
                hintDialog.dismiss();
            }
            hintDialog = new HintDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.string_redeem_coupons));
            bundle.putString("hint", getString(R.string.string_redeem_coupons_hint));
            bundle.putString("rightText", getString(R.string.string_exchange));
            hintDialog.setArguments(bundle);
            hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {
                    hintDialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    // The coupon and its position go along so vExchange can update that row.
                    mPresenter.pExchange(coupon, position, coupon.getId());
                    hintDialog.dismiss();
                }
            });
            hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
        } else {
            TemplateCenterActivity.startThis(mContext, 0, "", false, false);
        }
    }

    @Override
    public void vExchange(CouponsBean couponsBean, int position, String message) {
        ToastUtil.getInstance().showNormal(mContext, message);
        // The remaining count is lowered by one locally and only that row is redrawn, so 5
        // remaining shows 4 without a reload.
        couponsBean.setRemaining(couponsBean.getRemaining() - 1);
        mAdapter.notifyItemChanged(position);
        // After that, the type-0 list is asked to reload and the personal data to refresh.
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_INTEGRAL_TYPE_REFRESH);
        event.put("type", 0);
        RxBus.getInstance().post(event);
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
    }

    @Override
    public void vGetCoupons(List<CouponsBean> couponsBeanList) {
        // Success is reported before the null and empty checks, so an empty result still counts as
        // a successful load.
        sendRefreshResult(true);

        if (couponsBeanList == null) {
            finishRefreshAndLoad(true, false);
            showEmpty();
            return;
        }

        if (couponsBeanList.size() == 0) {
            finishRefreshAndLoad(true, false);
            showEmpty();
            return;
        }
        showContent();
        mData.addAll(couponsBeanList);
        mAdapter.notifyDataSetChanged();
        finishRefreshAndLoad(true, false);
    }

    private void requestList() {
        mPresenter.pGetCoupons(type);
    }

    @Override
    public void onPageHide() {

    }

    @Override
    public void onNetError(String message) {
        SingleToastUtil.showSingleNormal(mContext, message, 4500);
        hideLoading();
        if (mRefreshLayout != null) {
            finishRefreshAndLoad(false, false);
        }
        // Failure is reported to listeners of the list state, the same as fGetCoupons.
        sendRefreshResult(false);
    }


    //region 处理viewpager与recyclerview的滑动冲突问题

    private void viewPagerControl(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下
                originY = event.getY();
                originX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE://手指移动
                float moveY = event.getY();
                float moveX = event.getX();
                //平行/垂直变化高/宽
                float disX = Math.abs(moveX - originX);
                float disY = Math.abs(moveY - originY);
                // 根据滑动角度通知父布局是否可滑动
                double angle = getAngle(disX, disY);
                // disX and disY are never negative, so the angle lies between 0 and 90 degrees.
                // Below 25 the swipe is mostly sideways and the pager is enabled; otherwise it is
                // disabled so the list can scroll. Example: disX 100, disY 30 gives about 16.7
                // (enabled); disX 30, disY 100 gives about 73.3 (disabled).
                if (angle < 25) {
                    scEvent.put("isEnable", true);
                    RxBus.getInstance().post(scEvent);
                } else {
                    scEvent.put("isEnable", false);
                    RxBus.getInstance().post(scEvent);
                }
                break;
            case MotionEvent.ACTION_UP://手指抬起
                // Lifting the finger always re-enables the pager.
                scEvent.put("isEnable", true);
                RxBus.getInstance().post(scEvent);
                break;
        }
    }

    //滑动的角度
    private double getAngle(float xLenght, float yLenght) {
        // Converts the atan2 result from radians to degrees.
        double angle = Math.atan2(yLenght, xLenght) * 180.0 / Math.PI;
        return angle < 0.0 ? angle + 360.0 : angle;
    }

    private void sendRefreshResult(boolean state) {
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_INTEGRAL_LIST_STATE);
        // listState is true when a reply arrived and false on failure.
        event.put("listState", state);
        RxBus.getInstance().post(event);
    }

    //endregion
}
