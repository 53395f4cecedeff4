/*
 * List adapter that binds each AddressBean to an item_address row, masks the phone number and
 * forwards row and edit taps to a listener set through setOnClickListener. The selectable flag
 * given at construction decides whether the selection check mark can appear at all.
 */
package com.dalreno.tule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

/**
 * 地址adapter
 */
public class AddressAdapter extends CommonAdapter<AddressBean> {

    private OnClickListener onClickListener;
    private boolean selectable = true;

    public AddressAdapter(Context context, List<AddressBean> mDatas, boolean selectable) {
        super(context, mDatas, R.layout.item_address);
        this.selectable = selectable;
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void convert(ViewHolder holder, int position) {
        AddressBean addressBean = mDatas.get(position);
        // The check mark shows only for a selected address in a selectable list; bottom_rl is
        // shown on the last row only.
        holder.getView(R.id.check_iv).setVisibility(addressBean.isSelect() && selectable ? View.VISIBLE : View.GONE);
        holder.getView(R.id.with_address_tv).setVisibility(addressBean.isDefault() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.bottom_rl).setVisibility(position != mDatas.size() - 1 ? View.GONE : View.VISIBLE);

        String phone = addressBean.getPhone();
        // Masks the middle four of eleven digits, e.g. 13812345678 becomes 138****5678; the
        // pattern is not anchored, so the first such run inside a longer string is masked, and
        // numbers with fewer digits stay as they are.
        if (!phone.isEmpty()) {
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }

        holder.setText(R.id.name_tv, addressBean.getConsignee() + "  " + phone);
        holder.setText(R.id.address_tv, addressBean.getProvince_name() + " " + addressBean.getCity_name() + " " + addressBean.getDistrict_name() + " " + addressBean.getInfo());

        holder.getView(R.id.item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when no listener is set or when AntiShake.check returns true
                // for this view id; each handler keeps the bean of the row it was bound to.
                if (onClickListener != null && !AntiShake.check(v.getId())) {
                    onClickListener.onChoose(addressBean);
                }
            }
        });

        holder.getView(R.id.edit_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null && !AntiShake.check(v.getId())) {
                    onClickListener.onEnter(addressBean);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onEnter(AddressBean addressBean);//编辑

        void onChoose(AddressBean addressBean);//选择
    }

}
