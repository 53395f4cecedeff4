/*
 * Renders one tab per GameNameBean and styles each tab from that bean's select flag. When a tab is
 * tapped, every flag is cleared, the tapped tab is selected, the listener is told, and all tabs
 * are redrawn. The selection lives in the beans, so it is shared with whoever holds the same list.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.SelectHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.GameNameBean;

import java.util.List;

public class GameTabsAdapter extends CommonAdapter<GameNameBean> {
    private OnItemClickListener onItemClickListener;

    public GameTabsAdapter(Context context, List<GameNameBean> list) {
        super(context, list, R.layout.item_game_tabs);
    }

    public interface OnItemClickListener {
        void onTabClicked(GameNameBean tag, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static OnItemClickListener getOnItemClickListener(GameTabsAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public static List getItems(GameTabsAdapter adapter) {
        return adapter.dataList;
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        GameNameBean tag = dataList.get(position);
        LinearLayout itemLl = holder.getView(R.id.item_ll);
        TextView contentTv = holder.getView(R.id.content_tv);
        // The first tab gets 15 dp of left and 12 dp of right padding; every other tab gets 12 dp
        // left and 15 dp right.
        itemLl.setPadding(position == 0 ? DensityUtil.dp2px(15) : DensityUtil.dp2px(12), 0, position == 0 ? DensityUtil.dp2px(12) : DensityUtil.dp2px(15), 0);
        holder.getView(R.id.indicator_iv).setVisibility(tag.isSelect() ? View.VISIBLE : View.GONE);
        // Selected tabs get fake-bold text at 16 sp with 8 dp of top padding; unselected tabs get
        // regular text at 14 sp with 10 dp.
        contentTv.getPaint().setFakeBoldText(tag.isSelect());
        contentTv.setTextSize(tag.isSelect() ? 16 : 14);
        contentTv.setSelected(tag.isSelect());
        contentTv.setPadding(0, DensityUtil.dp2px(tag.isSelect() ? 8 : 10), 0, DensityUtil.dp2px(4));
        contentTv.setTextSize(!tag.isSelect() ? 14 : 16);
        contentTv.setText(tag.getName());
        contentTv.setSelected(tag.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection changes only while a listener is set; with none, taps do nothing.
                if (getOnItemClickListener(GameTabsAdapter.this) != null) {
                    //单选时默认清空所有的选中
                    SelectHelper.selectAllSelectBeans(getItems(GameTabsAdapter.this), false);
                    tag.setSelect(true);
                    getOnItemClickListener(GameTabsAdapter.this).onTabClicked(tag, position);
                    // Every row is redrawn because the previously selected tab, wherever it is in
                    // the list, has to lose its selected styling.
                    notifyDataSetChanged();
                }
            }
        });
    }
}
