/*
 * Inner adapter for one specification group's options: it renders each option as a selectable text
 * item and forwards taps to the outer adapter. In default mode (isFirst) it preselects options
 * that match the default SKU and reports each selected option through onDefaultSelectTab as it is
 * bound. Taps are forwarded only while isAllEnabled is set.
 */
package com.dalreno.tule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.CenterProductInfoBean;
import com.dalreno.tule.entity.OptionsBean;
import com.dalreno.tule.entity.RuleBuyBean;
import com.dalreno.tule.entity.SpecRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买弹窗规格适配器
 */
public class BuyDialogItemAdapter extends CommonAdapter<OptionsBean> {


    private OnClickListener onClickListener;
    private boolean isAllEnabled = false;//是否可选
    private String fatherName = "";//父级名称
    private List<SpecRuleBean> defaultRuleList = new ArrayList<>();
    private boolean isFirst = true;
    private List<RuleBuyBean> ruleBuyList = new ArrayList<>();
    private List<CenterProductInfoBean.SkuVoListBean> mSkuList;

    public BuyDialogItemAdapter(Context context, List<OptionsBean> mDatas, String fatherName, List<CenterProductInfoBean.SkuVoListBean> mSkuList, List<SpecRuleBean> defaultRuleList, boolean isAllEnabled, boolean isFirst) {
        super(context, mDatas, R.layout.item_specifications);
        this.fatherName = fatherName;
        this.mSkuList = mSkuList;
        this.defaultRuleList = defaultRuleList;
        this.isFirst = isFirst;
        // Matching is by value only, so an option here is preselected if any default rule value
        // equals it, whatever group that rule belongs to; the OptionsBean objects are changed in
        // place.
        if (isFirst) {
            for (int i = 0; i < this.defaultRuleList.size(); i++) {
                for (int j = 0; j < mDatas.size(); j++) {
                    if (this.defaultRuleList.get(i).getValue().equals(mDatas.get(j).getValue())) {
                        mDatas.get(j).setSelect(true);
                    }
                }
            }
        }
        this.isAllEnabled = isAllEnabled;
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void convert(ViewHolder holder, int position) {
        OptionsBean optionsBean = mDatas.get(position);
        TextView tvTitle = holder.getView(R.id.item_tv);

        tvTitle.setText(optionsBean.getValue());

        // A row that is disabled and past default loading shows the selected state of its option.
        if (isAllEnabled && !isFirst) {
            tvTitle.setSelected(optionsBean.isSelect());
        } else {
            tvTitle.setSelected(optionsBean.isSelect());
            // While in default mode, every bind of a selected option fires onDefaultSelectTab, so
            // rebinding the same row reports it again and advances the outer counter again.
            if (isFirst) {
                tvTitle.setSelected(optionsBean.isSelect());
                if (onClickListener != null && tvTitle.isSelected()) {
                    onClickListener.onDefaultSelectTab(optionsBean);
                }
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled rows ignore taps; setEnabled changes this for later taps without
                // redrawing the items.
                if (onClickListener != null && isAllEnabled) {
                    onClickListener.onSelectTab(optionsBean, fatherName);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setEnabled(boolean isAllEnabled) {
        this.isAllEnabled = isAllEnabled;
    }

    public interface OnClickListener {
        void onSelectTab(OptionsBean optionsBean, String fatherName);

        void onDefaultSelectTab(OptionsBean optionsBean);
    }
}
