/*
 * Binds message records to the item_message row layout, showing time, title, content and an unread
 * dot, and forwards taps on the row's item_ct view to an optional OnClickListener set through
 * setOnClickListener.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.TimeUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.MessageListBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

public class MessageAdapter extends CommonAdapter<MessageListBean.RecordsBean> {

    private OnClickListener onClickListener;

    public MessageAdapter(Context context, List<MessageListBean.RecordsBean> list) {
        super(context, list, R.layout.item_message);

    }

    @Override
    public void convert(final ViewHolder holder, final int position) {
        final MessageListBean.RecordsBean listBean = mDatas.get(position);
        // An empty end date falls back to TimeUtils.getTimeRange of the update time; any non-empty
        // end date is shown as it is.
        holder.setText(R.id.time_tv, listBean.getEndDate().isEmpty() ? TimeUtils.getTimeRange(listBean.getUpdateTime()) : listBean.getEndDate());
        holder.setText(R.id.title_tv, listBean.getTitle());
        holder.setText(R.id.content_tv, listBean.getContent());

        // Visibility is set both ways on every bind, so a reused view never keeps the dot state of
        // the record it showed before.
        holder.getView(R.id.dot_tv).setVisibility(listBean.isRead() ? View.GONE : View.VISIBLE);

        holder.getView(R.id.item_ct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which AntiShake.check reports true for this view id are dropped before
                // they reach the listener.
                if (AntiShake.check(v.getId())) {
                    return;
                }

                if (onClickListener != null) {
                    onClickListener.onItemClick(listBean, position);
                }

            }
        });

    }

    public interface OnClickListener {
        void onItemClick(MessageListBean.RecordsBean item, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
