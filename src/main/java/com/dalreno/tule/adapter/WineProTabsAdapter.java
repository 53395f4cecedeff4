/*
 * Draws a tab strip of WineProTypeBean items whose isSelect flags drive the styling of each row. A
 * tap clears the flag on every bean through SelectHelper, marks the tapped bean, reports it with
 * its position, and then rebinds every row so the styling follows the new selection.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.SelectHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.WineProTypeBean;

import java.util.List;

/**
 * 酒水Tab
 */
public class WineProTabsAdapter extends CommonAdapter<WineProTypeBean> {

    private OnItemClickListener onItemClickListener;

    public WineProTabsAdapter(Context context, List<WineProTypeBean> typeList) {
        super(context, typeList, R.layout.item_wine_pro_tabs);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        WineProTypeBean item = dataList.get(position);
        LinearLayout item_ll = holder.getView(R.id.item_ll);
        TextView content_tv = holder.getView(R.id.content_tv);
        ImageView indicator_iv = holder.getView(R.id.indicator_iv);
        // Selected tabs get an 18dp top padding, bold text and a text size of 16; other tabs get
        // 20dp and 14.
        item_ll.setPadding(0, DensityUtil.dp2px(item.isSelect() ? 18 : 20), 0, 0);
        content_tv.getPaint().setFakeBoldText(item.isSelect());
        content_tv.setTextSize(item.isSelect() ? 16 : 14);
        content_tv.setSelected(item.isSelect());
        // The outer edges get 22dp and inner edges get 12dp. With a single tab, position 0 is also
        // the last position, so both sides get 22dp.
        content_tv.setPadding(position == 0 ? DensityUtil.dp2px(22) : DensityUtil.dp2px(12),
                0, position == dataList.size() - 1 ? DensityUtil.dp2px(22) : DensityUtil.dp2px(12), DensityUtil.dp2px(1));
        // The indicator uses the same horizontal padding as the text, so both have the same
        // horizontal offsets.
        indicator_iv.setPadding(position == 0 ? DensityUtil.dp2px(22) : DensityUtil.dp2px(12),
                0, position == dataList.size() - 1 ? DensityUtil.dp2px(22) : DensityUtil.dp2px(12), 0);
        indicator_iv.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        content_tv.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does not change the selection at all.
                if (onItemClickListener != null) {
                    //Tab点击事件
                    SelectHelper.selectAllSelectBeans(dataList, false);
                    item.setSelect(true);
                    onItemClickListener.onTabClicked(item, position);
                    // A full refresh is used because both the old and the new selected rows must
                    // be restyled.
                    notifyDataSetChanged();
                }

            }
        });
    }

    public interface OnItemClickListener {
        void onTabClicked(WineProTypeBean itemBean, int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
