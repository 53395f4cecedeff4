/*
 * Shows SKU options as selectable items and makes a tapped option the only selected and default
 * one. A tap clears the select flag on every bean through SelectHelper and the default flag
 * through clearAllDefault. It then marks the tapped bean, notifies the listener and calls
 * notifyDataSetChanged, so every row redraws from the flags.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.SelectHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.ModelBuyBean;

import java.util.List;

public class ModelSpecAdapter extends CommonAdapter<ModelBuyBean.SkuVoListBean> {

    public interface OnClickListener{

        void onItemClick(ModelBuyBean.SkuVoListBean item, int position);
    }

    private OnClickListener onClickListener;

    public ModelSpecAdapter(Context context, List<ModelBuyBean.SkuVoListBean> list) {
        super(context, list, R.layout.item_model_spec);

    }

    @Override
    public void convert(final ViewHolder holder, final int position) {
        final ModelBuyBean.SkuVoListBean listBean = mDatas.get(position);

        final TextView itemTv = holder.getView(R.id.item_tv);
        itemTv.setText(listBean.getName());
        // Selected state comes only from the bean's flag, so it stays correct on reused views
        // after notifyDataSetChanged.
        itemTv.setSelected(listBean.isSelect());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection changes only when a listener has been set; with none, taps leave both
                // the data and the UI untouched.
                if (onClickListener != null) {
                    SelectHelper.selectAllSelectBeans(mDatas,false);
                    clearAllDefault();
                    listBean.setSelect(true);
                    listBean.setIsDefaut(true);
                    itemTv.setSelected(true);
                    onClickListener.onItemClick(listBean,position);

                    // Needed because the select reset and clearAllDefault change only the data;
                    // this call redraws the row that lost its selection.
                    notifyDataSetChanged();
                }

            }
        });


    }

    //将所有项的默认标记清除 这里只修改数据源 并不会更新UI 需要调用 notifyDataSetChanged()
    private void clearAllDefault() {
        for(int i = 0;i < mDatas.size();i++) {
            ModelBuyBean.SkuVoListBean info = mDatas.get(i);
            info.setIsDefaut(false);
            mDatas.set(i, info);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
