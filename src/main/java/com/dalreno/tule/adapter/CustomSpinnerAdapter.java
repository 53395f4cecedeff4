/*
 * Shows dropdown entries as text rows whose selected state follows each SpinnerBean. A tap on the
 * text, if AntiShake does not flag it and a listener is set, makes that bean the only selected
 * one, rebinds the list and reports the bean.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.SelectHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.SpinnerBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

public class CustomSpinnerAdapter extends CommonAdapter<SpinnerBean>{
    private OnClickListener onClickListener;

    public CustomSpinnerAdapter(Context context, List<SpinnerBean> list) {
        super(context, list, R.layout.item_spinner);
    }

    @Override
    public void convert(ViewHolder holder, final int position) {
        final SpinnerBean bean = dataList.get(position);
        TextView content_tv = holder.getView(R.id.content_tv);
        content_tv.setSelected(bean.isSelect());
        content_tv.setText(bean.getName());
        content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that AntiShake flags for this view id are ignored before any
                // selection change.
                if (AntiShake.check(v.getId())){
                    return;
                }
                if (onClickListener!=null){
                    SelectHelper.selectAllSelectBeans(dataList,false);
                    bean.setSelect(true);
                    // The list is rebound before the callback, so the new selection is already
                    // stored on the beans when the listener runs.
                    notifyDataSetChanged();
                    onClickListener.onClick(bean);
                }
            }
        });
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the bean that has just been selected.
     */
    public interface OnClickListener{
        void onClick(SpinnerBean bean);
    }

}
