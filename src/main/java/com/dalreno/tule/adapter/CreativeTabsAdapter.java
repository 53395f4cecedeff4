/*
 * Shows a single-choice strip of creative tabs, each with a background, a name and an icon. The
 * icon URL depends on the selection state: getImage() when selected and getTwoImage() when not. A
 * tap clears every bean's selection, selects the tapped one, updates its views, calls the listener
 * and then rebinds the whole list, so every icon reloads for its new state.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.SelectHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.CreativeTabsBean;

import java.util.List;

/**
 * @Description： 创作页面tabs
 */
public class CreativeTabsAdapter extends CommonAdapter<CreativeTabsBean.TypeListBean> {
    private OnCClickListener onClickListener;
    public CreativeTabsAdapter(Context context, List<CreativeTabsBean.TypeListBean> tabs) {
        super(context, tabs, R.layout.item_creative_tabs);
    }

    @Override
    public void convert(ViewHolder holder, final int position) {
        final CreativeTabsBean.TypeListBean item = dataList.get(position);
        final LinearLayout background_ll = holder.getView(R.id.background_ll);
        // Background and name take their selected state from the bean on every bind, which keeps
        // recycled rows consistent.
        background_ll.setSelected(item.isSelect());
        final TextView name_tv = holder.getView(R.id.name_tv);
        name_tv.setText(item.getName());
        name_tv.setSelected(item.isSelect());
        SimpleDraweeView mSimpleDraweeView = holder.getView(R.id.img_tv);
        loadImg(item,mSimpleDraweeView,item.isSelect());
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
                    // A full rebind is needed because setSelected does not swap the icon. Only
                    // loadImg, called during binding, loads the image that matches the new state.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Chooses the image URL by isSelect and loads it through FrescoUtils.
     */
    private void loadImg(CreativeTabsBean.TypeListBean item, SimpleDraweeView img_tv,boolean isSelect) {
        FrescoUtils.loadImages(isSelect?PathUtil.urlPath(item.getImage()):PathUtil.urlPath(item.getTwoImage()),img_tv,0,0,0);
    }

    public void setOnClickListener(OnCClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface OnCClickListener{
        void onClick(CreativeTabsBean.TypeListBean listBean, int position);
    }
}
