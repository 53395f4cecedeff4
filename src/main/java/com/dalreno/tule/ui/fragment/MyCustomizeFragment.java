/*
 * Shows a paged list of order records for one status string (type) and lets the user act on each
 * record. A refresh clears the list and asks the presenter for page 1; the presenter answers in
 * vGetList, which appends records and advances the page while more remain. Adapter callbacks
 * either open detail, purchase or payment screens, or show a HintDialog whose confirm button calls
 * the presenter. The presenter's replies, vDelOrder and vConfirmOrder, post RxBus events.
 * onMessageEvent receives those events, so sibling fragments with a matching type refresh
 * themselves.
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
import com.prirara.lib_commom.util.SingleToastUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.MyCustomizeAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.OrderListBean;
import com.dalreno.tule.entity.RecordsBean;
import com.dalreno.tule.mvp.contract.MyCustomizeFContract;
import com.dalreno.tule.mvp.presenter.MyCustomizeFPresenterImpl;
import com.dalreno.tule.ui.activity.ModelBuyDetailActivity;
import com.dalreno.tule.ui.activity.MyCustomizeActivity;
import com.dalreno.tule.ui.activity.OrderConfirmActivity;
import com.dalreno.tule.ui.activity.OrderDetailActivity;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：我的定制
 */
public class MyCustomizeFragment extends BaseMVPFragment<MyCustomizeFPresenterImpl> implements
        MyCustomizeFContract.View {

    /**
     * Bound by ButterKnife and used by initAdapter, so initAdapter must run only after the view is
     * bound.
     */
    @BindView(R.id.mRecyclerView) public RecyclerView mRecyclerView;

    /**
     * Built over mData. Every change this class makes to mData is followed by a notify call on
     * this adapter.
     */
    private MyCustomizeAdapter mAdapter;
    /**
     * At most one dialog is tracked. Any earlier one is dismissed before a new one replaces it.
     */
    private HintDialog hintDialog;
    /**
     * Status filter sent to the presenter and compared with the "type" of refresh events. The
     * default is replaced in initView by the argument that newInstance always stores.
     */
    private String type = "WAITE_PAY";
    private int pageSize = 10;
    /**
     * 1-based page number for the next request. It is reset to 1 on refresh and incremented only
     * when the list is still shorter than total.
     */
    private int page = 1;
    /**
     * Total record count reported by the server. It stays 0 until a response arrives, and a null
     * response sets it back to 0.
     */
    private int total = 0;

    private List<RecordsBean> mData = new ArrayList<>();

    public static MyCustomizeFragment newInstance(String type) {
        Bundle args = new Bundle();
        // A null type is replaced here so that initView always reads a non-null value from the
        // arguments.
        args.putString("type", type == null ? "WAITE_PAY" : type);
        MyCustomizeFragment fragment = new MyCustomizeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so that onMessageEvent receives events for the whole life of the
        // fragment, not just while the view exists.
        registerRxBus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_customize;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The type must be read before any request, because requestList sends it to the
            // presenter.
            type = bundle.getString("type");
        }
        initAdapter();
    }

    @Override
    public void onReloadData() {
        // A fresh adapter is attached over the same mData list before the refresh starts.
        initAdapter();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Rows are cleared and the adapter notified before the request goes out, so old rows
        // vanish while page 1 loads.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        requestList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Example: with total 23 and 20 rows loaded, page 3 is requested. Once 23 rows are loaded,
        // loading simply finishes with no further data.
        if (mData.size() < total) {
            requestList();
        } else {
            finishRefresh(true, false);
        }
    }

    @Override
    public MyCustomizeFPresenterImpl createPresenter() {
        return new MyCustomizeFPresenterImpl(this);
    }

    private void initAdapter() {
        mAdapter = new MyCustomizeAdapter(mContext, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnClickListener(new MyCustomizeAdapter.OnClickListener() {
            @Override
            public void onItemClick(RecordsBean bean) {
                // Tapping a row and confirming receipt both open the order detail screen for the
                // record's id.
                OrderDetailActivity.startThis(mContext, bean.getId());
            }

            @Override
            public void onConfirmReceipt(RecordsBean bean) {
                OrderDetailActivity.startThis(mContext, bean.getId());
            }

            @Override
            public void onGoAndOrder(RecordsBean bean) {
                ModelBuyDetailActivity.startThis(mContext, bean.getId(), bean.getProductId(), bean.getImage());
            }

            @Override
            public void onCancelOrder(RecordsBean bean, int position) {
                if (hintDialog != null) {
                    hintDialog.dismiss();
                }
                // The confirmation dialog stays open after the right button is pressed. vDelOrder
                // dismisses it once the delete succeeds.
                hintDialog = new HintDialog();
                Bundle bundle = new Bundle();
                bundle.putString("leftText", getString(R.string.string_not_for_now));
                bundle.putString("rightText", getString(R.string.string_certain_cancel));
                bundle.putString("title", getString(R.string.string_cancel_order));
                bundle.putString("hint", getString(R.string.string_delete_order_hint));
                hintDialog.setArguments(bundle);
                hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                    @Override
                    public void onLeftClick() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // The adapter position captured at click time is passed through, so
                        // vDelOrder removes that same index.
                        mPresenter.pDelOrder(bean.getId(), position);
                    }
                });
                hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
            }

            @Override
            public void onGoPay(RecordsBean bean) {
                // parseInt throws NumberFormatException if productNum is not an integer string.
                int num = Integer.parseInt(bean.getProductNum());
                // Example: productNum "3", weight 0.5 and totalPrice "30.0" give totalWeight 1.5
                // and singlePrice 10.0. A quantity of 0 leaves singlePrice at 0 instead of
                // dividing by it.
                double totalWeight = (double) num * bean.getWeight();
                double singlePrice = 0;
                if (num > 0) {
                    singlePrice = Double.parseDouble(bean.getTotalPrice()) / num;
                }
                OrderConfirmActivity.startThis(mContext,
                        bean.getId(),
                        bean.getImage(),
                        bean.getProductName(),
                        String.valueOf(singlePrice),
                        num,
                        totalWeight,
                        bean.getSkuVoList().getId(),
                        bean.getCouponsId(),
                        bean.getCouponsName(),
                        bean.getPayType(),
                        bean.getProductUnit());
            }
        });
    }

    private void requestList() {
        // Always uses the current page. vGetList decides whether page moves on.
        mPresenter.pGetList(type, page, pageSize);
    }

    @Override
    public void vDelOrder(int position) {
        if (hintDialog != null) {
            hintDialog.dismiss();
        }
        // Removes the row at the index saved when the dialog opened. EVENT_REFRESH_MINE then tells
        // other listeners to reload their own figures.
        mData.remove(position);
        mAdapter.notifyItemRemoved(position);
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
    }

    @Override
    public void vGetList(OrderListBean bean) {
        // A null response resets total and shows the empty state. Rows are cleared only when the
        // first page was requested.
        if (bean == null) {
            total = 0;
            if (page == 1) {
                mData.clear();
            }
            mAdapter.notifyDataSetChanged();
            finishRefresh(true, false);
            showEmpty();
            return;
        }
        // An empty page takes total from the response and stops load-more. It keeps rows from
        // earlier pages but still calls showEmpty.
        if (bean.getRecords().size() == 0) {
            total = bean.getTotal();
            if (page == 1) {
                mData.clear();
            }
            mAdapter.notifyDataSetChanged();
            finishRefresh(true, false);
            showEmpty();
            return;
        }
        showContent();
        total = bean.getTotal();
        mData.addAll(bean.getRecords());
        mAdapter.notifyDataSetChanged();
        // Example: total 23 with pageSize 10. After page 1 there are 10 rows, so page becomes 2
        // and load-more stays enabled. After page 3 there are 23 rows, so page stays at 3 and
        // load-more is turned off.
        if (mData.size() < bean.getTotal()) {
            page++;
        }
        finishRefresh(true, mData.size() < bean.getTotal());
    }

    /**
     * Only a title is supplied, so any button labels and hint text come from HintDialog's own
     * defaults.
     */
    private void showConfirmHint(RecordsBean bean) {
        if (hintDialog != null) {
            hintDialog.dismiss();
        }
        hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.string_confirm_receipt));
        hintDialog.setArguments(bundle);
        hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                // The bean itself is passed along so vConfirmOrder can read its old status and
                // then change it.
                mPresenter.pConfirmOrder(bean.getId(), bean);
            }
        });
        hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
    }

    @Override
    public void vConfirmOrder(String message, RecordsBean bean) {
        ToastUtil.getInstance().showNormal(mContext, message);
        // The first event carries the status from before the change, so the list the record left
        // refreshes. It must be posted before setStatus overwrites that status.
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_ORDER_LIST);
        event.put("type", bean.getStatus());
        RxBus.getInstance().post(event);
        bean.setStatus("ENDING");
        // After the status becomes "ENDING", a second event refreshes the list the record moved
        // to. The scroll event then moves the host to the ORDER_FINISHED position.
        MsgEvent event2 = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_ORDER_LIST);
        event2.put("type", bean.getStatus());
        RxBus.getInstance().post(event2);
        MsgEvent event3 = new MsgEvent(MsgEvent.EVENT_SCROLL_CURRENT_ORDER_LIST);
        event3.put("pos", MyCustomizeActivity.ORDER_FINISHED);
        RxBus.getInstance().post(event3);

    }

    @Override
    public void onMessageEvent(MsgEvent msg) {
        super.onMessageEvent(msg);
        // Only a fragment whose type equals the posted status reloads; an event without a status reloads every one.
        if (msg.getEvent() == MsgEvent.EVENT_REFRESH_CURRENT_ORDER_LIST && (msg.get("type") == null || msg.get("type").equals(type))) {
            // Starts the refresh layout's refresh, which reloads the list from page 1 through
            // onRefresh.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onNetError(String errorMsg) {
        // Shows the error text and hides any loading indicator.
        SingleToastUtil.showSingleNormal(mContext, errorMsg, 4500);
        hideLoading();
        // Guarded because mRefreshLayout can be null. finishRefresh(false, false) marks the
        // refresh as failed and turns off load-more.
        if (mRefreshLayout != null) {
            finishRefresh(false, false);
        }
    }
}
