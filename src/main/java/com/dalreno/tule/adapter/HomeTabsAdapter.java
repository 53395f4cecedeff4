/*
 * Binds a horizontal strip of template tabs. The selected tab is drawn bold at 16 instead of 14,
 * with its indicator shown and a top padding of 4dp instead of 6dp. The first and last tabs get
 * 22dp on their outer side and 12dp elsewhere. Clicking a tab makes it the only selected one,
 * reports it, and redraws the whole strip.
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
import com.dalreno.tule.entity.TemplateTabBean;

import java.util.List;

public class HomeTabsAdapter extends CommonAdapter<TemplateTabBean> {

    public HomeTabsAdapter(Context context, List<TemplateTabBean> data) {
        super(context, data, R.layout.item_home_tabs);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        TemplateTabBean tab = list.get(position);
        LinearLayout item_ll = holder.getView(R.id.item_ll);
        TextView content_tv = holder.getView(R.id.content_tv);
        ImageView indicator_iv = holder.getView(R.id.indicator_iv);
        item_ll.setPadding(0, DensityUtil.dp2px(tab.isSelect() ? 4 : 6), 0, 0);
        content_tv.getPaint().setFakeBoldText(tab.isSelect());
        content_tv.setTextSize(tab.isSelect() ? 16 : 14);
        content_tv.setSelected(tab.isSelect());
        // Outer edges get 22dp and inner edges 12dp. With 3 tabs, tab 0 has 22 left and 12 right,
        // and tab 2 has 12 left and 22 right. A single tab gets 22 on both sides. The indicator
        // below uses the same rule so it lines up with the text.
        content_tv.setPadding(position == 0 ? DensityUtil.dp2px(22) : DensityUtil.dp2px(12), 0, position == list.size() - 1 ? DensityUtil.dp2px(22) : DensityUtil.dp2px(12), DensityUtil.dp2px(1));
        indicator_iv.setPadding(position == 0 ? DensityUtil.dp2px(22) : DensityUtil.dp2px(12), 0, position == list.size() - 1 ? DensityUtil.dp2px(22) : DensityUtil.dp2px(12), 0);
        indicator_iv.setVisibility(tab.isSelect() ? View.VISIBLE : View.GONE);
        content_tv.setText(tab.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener, taps change no selection at all.
                if (onItemClickListener != null) {
                    SelectHelper.selectAllSelectBeans(list, false);
                    tab.setSelect(true);
                    onItemClickListener.onTabClicked(tab, position);
                    // A full refresh is needed so the previously selected row is redrawn as
                    // unselected.
                    notifyDataSetChanged();
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onTabClicked(TemplateTabBean userTabBean, int position);
    }
}
