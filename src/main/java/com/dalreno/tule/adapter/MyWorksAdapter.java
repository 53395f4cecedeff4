/*
 * Shows works grouped by date as a vertical list of rows, each holding a horizontal strip of that
 * date's works. Every bind builds a new MyWorksScrollAdapter and a horizontal LinearLayoutManager
 * for the row's nested RecyclerView. The strip's image and review clicks are relayed to this
 * adapter's optional OnClickListener, with the outer row index added to image clicks.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.TimeListBean;

import java.util.List;

public class MyWorksAdapter extends CommonAdapter<TimeListBean> {

    private MyWorksScrollAdapter myWorksScrollAdapter;

    private OnClickListener onClickListener;

    public MyWorksAdapter(Context context, List<TimeListBean> list) {
        super(context, list, R.layout.item_time_middle);

    }

    @Override
    public void convert(final ViewHolder holder, final int position) {
        final TimeListBean listBean = mDatas.get(position);
        List<TimeListBean.ListBean> modelListBean = mDatas.get(position).getList();

        // Only the first row shows the top part, and the last row swaps the default clock block
        // for the bottom one. For example, with 3 rows, row 0 shows the top part and the default
        // clock, row 1 the default clock only, and row 2 the bottom clock only.
        holder.getView(R.id.top_part_v).setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        holder.getView(R.id.default_clock_ll).setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
        holder.getView(R.id.bottom_clock_ll).setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);

        holder.setText(R.id.top_year_tv, listBean.getYear());
        holder.setText(R.id.top_month_day_tv, listBean.getDay());

        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        // Rebuilt on every bind so that a reused row view shows this row's list, not the one it
        // held before.
        myWorksScrollAdapter = new MyWorksScrollAdapter(mContext, modelListBean );
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(myWorksScrollAdapter);


        myWorksScrollAdapter.setOnItemClickListener(new MyWorksScrollAdapter.OnItemClickListener() {

            @Override
            public void onClickImg(String modelId, int insidePosition) {
                // The click is dropped if no outer listener is set. Tapping the third work in the
                // second row yields outsidePosition 1 and insidePosition 2.
                if (onClickListener != null) {
                    // position is the outer row index and insidePosition the index inside that
                    // row's strip. Both go out with the model id.
                    onClickListener.onBannerItemClick(modelId,position,insidePosition);
                }
            }

            @Override
            public void onClickReview(TimeListBean.ListBean item) {
                if (onClickListener != null) {
                    onClickListener.onReviewClick(item);
                }
            }

        });

    }

    public interface OnClickListener{

        /**
         * modelId is the model id of the clicked work.
         */
        void onBannerItemClick(String modelId, int outsidePosition, int insidePosition);

        void onReviewClick(TimeListBean.ListBean item);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
