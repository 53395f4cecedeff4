/*
 * Shows a list of LoBean.DataBean entries in a centered dialog with width ratio 0.8, a close icon,
 * and no cancelling by outside touch. The entries and state arrive through showThis rather than
 * the arguments bundle. initAdapter builds a LoAdapter from whatever the fields hold when it runs.
 * fGetAddress rebuilds the adapter the same way, so it picks up the fields' current values.
 */
package com.dalreno.tule.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.tule.R;
import com.dalreno.tule.adapter.LoAdapter;
import com.dalreno.tule.base.dialog.BaseMVPDialog;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.entity.LoBean;
import com.dalreno.tule.mvp.contract.LoDContract;
import com.dalreno.tule.mvp.presenter.LoDPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class LoDialog extends BaseMVPDialog<LoDPresenterImpl> implements LoDContract.View {

    private RecyclerView mRecyclerView;
    private LoAdapter loAdapter;
    private String orderId = "";
    private String state = "";
    private List<LoBean.DataBean> loData = new ArrayList<>();


    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);

        ImageView exitIv = view.findViewById(R.id.exit_iv);
        exitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissThis(isResumed());
            }
        });
        initAdapter();
    }

    @Override
    public Float getWidthRatio() {
        return 0.8f;
    }

    /**
     * Creates a fresh LoAdapter on each call instead of updating the old one, taking state and
     * loData as they are at that moment.
     */
    private void initAdapter() {
        loAdapter = new LoAdapter(context, state, loData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(loAdapter);
    }

    @Override
    public LoDPresenterImpl createPresenter() {
        return new LoDPresenterImpl(this);
    }

    /**
     * The fields are assigned after super.showThis is called. The list shows the values the fields
     * hold when initView or fGetAddress runs initAdapter.
     */
    public void showThis(FragmentManager manager, String tag, String orderId, String state, List<LoBean.DataBean> loData) {
        super.showThis(manager, tag);
        this.orderId = orderId;
        this.state = state;
        this.loData = loData;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_lo;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return false;
    }

    @Override
    public float getDimAmount() {
        return 0.85f;
    }

    @Override
    public int getAnimStyle() {
        return android.R.style.Animation_Dialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public float getVerticalMargin() {
        return 0.85f;
    }


    @Override
    public void vGetAddress(AddressBean addressBean) {

    }

    /**
     * Rebuilds the adapter from the current state and loData.
     */
    @Override
    public void fGetAddress() {
        initAdapter();
    }
}
