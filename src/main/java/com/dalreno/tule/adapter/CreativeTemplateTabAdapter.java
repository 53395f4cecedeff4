/*
 * Shows a single-choice strip of template tabs, each with a background and a name. The first bind
 * marks its item as selected. After that, a tap clears all selections through SelectHelper,
 * selects the tapped bean, updates its views, calls the listener and rebinds the list.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.SelectHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.TemplateTabBean;

import java.util.List;

/**
 * @Description： 创作页面模板tabs
 */
public class CreativeTemplateTabAdapter extends CommonAdapter<TemplateTabBean> {
    private OnCClickListener onClickListener;
    /**
     * True until the first convert call. It is never reset, so replacing the data later does not
     * auto-select anything.
     */
    private boolean isFirst = true;
    public CreativeTemplateTabAdapter(Context context, List<TemplateTabBean> tabList) {
        super(context, tabList, R.layout.item_creative_template_tab);
    }

    @Override
    public void convert(ViewHolder holder, final int position) {
        final TemplateTabBean item = dataList.get(position);
        // 首次绑定时默认选中
        if (isFirst){
            // Marks whichever item is bound first. The flag is stored on the bean, so the choice
            // survives later rebinds.
            item.setSelect(true);
            isFirst = false;
        }
        final LinearLayout background_ll = holder.getView(R.id.background_ll);
        background_ll.setSelected(item.isSelect());
       SimpleDraweeView img_tv = holder.getView(R.id.img_tv);
        final TextView name_tv = holder.getView(R.id.name_tv);
        name_tv.setText(item.getName());
        name_tv.setSelected(item.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do not change the selection.
                if (onClickListener!=null){
                    SelectHelper.selectAllSelectBeans(dataList,false);
                    item.setSelect(true);
                    background_ll.setSelected(item.isSelect());
                    name_tv.setSelected(item.isSelect());
                    onClickListener.onClick(item,position);
                    // Rebinds every row so the previously selected tab loses its highlight.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnClickListener(OnCClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface OnCClickListener{
        void onClick(TemplateTabBean bean, int position);
    }
}
