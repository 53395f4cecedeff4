/*
 * Binds a vertical timeline of entries in one layout. Row 0, when it is flagged as an address, is
 * drawn as a header with an address icon, a yellow line and a status text derived from the state
 * given at construction. Every other row shows a date, a time, a dot and a gray line. When the
 * list has more than one row, row 1 is highlighted and later rows are dimmed. Each time string is
 * parsed as yyyy-MM-dd HH:mm:ss and split into MM-dd and HH:mm parts.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.TimeUtils;
import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.LoBean;
import com.dalreno.tule.helper.KeyWordsHelper;

import java.util.List;

public class LoAdapter extends CommonAdapter<LoBean.DataBean> {
    /**
     * Used only for the status text on an address header row.
     */
    private String state = "";

    public LoAdapter(Context context,String state, List<LoBean.DataBean> data) {
        super(context, data, R.layout.item_lo);
        this.state=state;
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        LoBean.DataBean mData = list.get(position);
        ConstraintLayout ct_layout = holder.getView(R.id.ct_layout);
        SingleLineZoomTextView date_tv = holder.getView(R.id.date_tv);
        SingleLineZoomTextView time_tv = holder.getView(R.id.time_tv);
        ImageView address_tv = holder.getView(R.id.address_tv);
        ImageView iv_status_dot = holder.getView(R.id.status_iv);
        TextView status_tv = holder.getView(R.id.status_tv);
        View v_vertical_line = holder.getView(R.id.line_v);
        TextView content_tv = holder.getView(R.id.content_tv);
        // Row 0 gets 24dp of top padding and the last row gets 24dp of bottom padding. In a
        // one-item list only the first branch matches, so there is no bottom padding.
        if (position == 0) {
            ct_layout.setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(24), DensityUtil.dp2px(16),0);
        } else if (position == list.size() - 1) {
            ct_layout.setPadding(DensityUtil.dp2px(16),0, DensityUtil.dp2px(16), DensityUtil.dp2px(24));
        } else {
            ct_layout.setPadding(DensityUtil.dp2px(16),0, DensityUtil.dp2px(16),0);
        }
        //第一条进入"取货点信息",否则显示默认的
        if (position == 0 && (mData.isAddress())) {
            date_tv.setVisibility(View.GONE);
            date_tv.setTextSize(14);
            time_tv.setVisibility(View.GONE);
            address_tv.setVisibility(View.VISIBLE);
            iv_status_dot.setVisibility(View.INVISIBLE);
            v_vertical_line.setBackgroundResource(R.drawable.line_vertical_yellow);
            status_tv.setVisibility(View.VISIBLE);
            status_tv.setText(KeyWordsHelper.getLoStatus(context, state));
            content_tv.setTextColor(context.getResources().getColor(R.color.color_606E82));
            content_tv.setText(mData.getContext());
        } else {
            date_tv.setVisibility(View.VISIBLE);
            date_tv.setTextSize(12);
            time_tv.setVisibility(View.VISIBLE);
            address_tv.setVisibility(View.GONE);
            iv_status_dot.setVisibility(View.VISIBLE);
            v_vertical_line.setBackgroundResource(R.color.color_DBDFE5);
            status_tv.setText("");
            status_tv.setVisibility(View.GONE);
            // With a single row this block is skipped, so the colors and dot image come from the
            // layout or from an earlier bind of the recycled view. Position 1 uses the light dot
            // and the darker color, and later positions use the dark dot and the lighter gray.
            if (list.size() > 1) {
                date_tv.setTextColor(position == 1 ? context.getResources().getColor(R.color.color_606E82) : context.getResources().getColor(R.color.color_9DA5B1));
                time_tv.setTextColor(position == 1 ? context.getResources().getColor(R.color.color_606E82) : context.getResources().getColor(R.color.color_9DA5B1));
                iv_status_dot.setImageResource(position == 1 ? R.mipmap.ic_lo_light : R.mipmap.ic_lo_dark);
                content_tv.setTextColor(position == 1?context.getResources().getColor(R.color.color_606E82) : context.getResources().getColor(R.color.color_9DA5B1));
            }
            content_tv.setText(mData.getContext());
        }
        // An empty time clears both text views, so a recycled row never shows an earlier entry's
        // date or time.
        if (!mData.getTime().isEmpty()) {
            long mTime = TimeUtils.str2Long(mData.getTime(), "yyyy-MM-dd HH:mm:ss");//转换成时间戳
            String date = TimeUtils.long2String(mTime, "MM-dd");
            String time = TimeUtils.long2String(mTime, "HH:mm");
            date_tv.setText(date);
            time_tv.setText(time);
        } else {
            date_tv.setText("");
            time_tv.setText("");
        }
    }
}
