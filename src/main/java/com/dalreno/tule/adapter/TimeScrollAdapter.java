/*
 * Binds the horizontal strip of entries for one day of the timeline, with the same layout for
 * every row. Each row shows an image, a description, a two-digit sequence label and a join button
 * whose enabled state follows isEntry(). Image taps report only the entry id and join taps report
 * the whole entry, each after an AntiShake check and only when a listener is set.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.TimeListBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

/**
 * 时光(时光那一天的banner)页面
 */
public class TimeScrollAdapter extends CommonAdapter<TimeListBean.ListBean> {

    private OnClickListener onClickListener;

    public TimeScrollAdapter(Context context, List<TimeListBean.ListBean> list) {
        // A single fixed row layout is handed to the base class, so this adapter does not override
        // view types.
        super(context, list, R.layout.item_time_scroll);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        TimeListBean.ListBean item = dataList.get(position);
        LinearLayout main_ll = holder.getView(R.id.main_ll);
        // Only the first item gets an 18dp left padding converted to pixels. The else branch
        // resets the padding because a recycled view may still carry the first item's padding.
        if (position == 0) {
            main_ll.setPadding(DensityUtil.dip2px(context, 18), 0, 0, 0);
        } else {
            main_ll.setPadding(0, 0, 0, 0);
        }
        SimpleDraweeView img_v = holder.getView(R.id.img_v);
        FrescoUtils.loadImageScale(PathUtil.urlPath(item.getImage()), img_v, 10, ScalingUtils.ScaleType.FIT_X);
        holder.setText(R.id.content_tv, item.getDescription());
        // Adds a leading "0" to a one-digit 1-based index. Position 0 shows "01", position 8 shows "09",
        // and position 9 shows "10".
        holder.setText(R.id.title_tv, (position + 1 < 10 ? "0" : "") + (position + 1));
        // The button text comes from getIsEntry(), while its enabled state on the next line comes
        // from isEntry().
        holder.setText(R.id.join_tv, item.getIsEntry());
        // The join button is disabled when isEntry() is true.
        holder.getView(R.id.join_tv).setEnabled(!item.isEntry());
        img_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiShake.check(v.getId())) {
                    if (onClickListener != null) {
                        // Only the entry id is reported for image taps; the join path below passes
                        // the whole entry.
                        onClickListener.onClickImg(item.getId());
                    }
                }
            }
        });
        holder.getView(R.id.join_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiShake.check(v.getId())) {
                    if (onClickListener != null) {
                        onClickListener.onClickJoin(item);
                    }
                }
            }
        });
    }

    public interface OnClickListener {
        void onClickImg(String id);

        void onClickJoin(TimeListBean.ListBean item);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

}
