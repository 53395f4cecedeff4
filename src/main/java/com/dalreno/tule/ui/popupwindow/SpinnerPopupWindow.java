/*
 * Shows a list of SpinnerBean items in a vertical RecyclerView inside a popup whose drop height is
 * given in dp when it is built. It hands its layout resource and pixel height to
 * BaseRecyclePopupWindow through the overridden hooks, and builds its adapter over the data list
 * in initBase.
 */
package com.dalreno.tule.ui.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.lib_commom.util.DensityUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.CustomSpinnerAdapter;
import com.dalreno.tule.base.popupwindow.BaseRecyclePopupWindow;
import com.dalreno.tule.entity.SpinnerBean;

import java.util.List;

public class SpinnerPopupWindow extends BaseRecyclePopupWindow<SpinnerBean> {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private CustomSpinnerAdapter mAdapter;
    /**
     * Kept in dp; each getDropHeight call converts it to pixels.
     */
    private int dpVal;

    public SpinnerPopupWindow(Context ctx, List<SpinnerBean> datas, int dpVal) {
        super(ctx, datas);
        this.dpVal = dpVal;
    }

    @Override
    public int getDropHeight() {
        return DensityUtil.dp2px(dpVal);
    }

    @Override
    public int getLayout() {
        return R.layout.popup_spinner_window;
    }

    @Override
    public void initBase(View v, List<SpinnerBean> mData) {
        // mRecyclerView must already be bound from the layout here, or the two calls below hit a
        // null view.
        mAdapter = new CustomSpinnerAdapter(context, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
    }
}
