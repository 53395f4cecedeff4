/*
 * Lists coupons in a dialog as a single-choice list. A coupon whose name is empty stands for the
 * "no coupon needed" option: it shows deductible_amount_tv with that text and hides type_tv. Named
 * coupons show a type line instead, and its format depends on getType(). Tapping a row clears
 * isSelect on every bean through SelectHelper, selects the tapped bean, reports it and rebinds the
 * list so one checkmark remains.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.SelectHelper;
import com.prirara.lib_commom.util.StrUtil;
import com.prirara.lib_commom.util.ViewUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.CouponsBean;

import java.util.List;

/**
 * @Description： 优惠券dialog
 */
public class CouponsDialogAdapter extends CommonAdapter<CouponsBean> {
    private OnClickListener onClickListener;
    public CouponsDialogAdapter(Context context, List<CouponsBean> coupons) {
        super(context, coupons, R.layout.item_coupons_dialog);
    }

    @Override
    public void convert(ViewHolder holder, final int position) {
        final CouponsBean couponsBaen = dataList.get(position);
        LinearLayout underline_pay_ll = holder.getView(R.id.underline_pay_ll);
        // Only the last row gets a 30 bottom margin. For example, with 4 coupons, position 3 gets
        // 30 and positions 0 to 2 get 0.
        ViewUtils.setMargin(underline_pay_ll,0,0,0,position==dataList.size()-1?30:0);

        // getName() must not be null here, because isEmpty() is called on it directly.
        if (!couponsBaen.getName().isEmpty()){
            // Type 1 uses the special format, which has the name, the reduce amount and the
            // deductible amount. Any other type uses the normal format, which has only the name
            // and the deductible amount.
            holder.setText(R.id.type_tv,couponsBaen.getType()==1?context.getString(R.string.string_coupons_special,
                    couponsBaen.getName(),
                    StrUtil.formatNumber(couponsBaen.getReduceAmount()),
                    StrUtil.formatNumber(couponsBaen.getDeductibleAmount())):context.getString(R.string.string_coupons_normal,
                    couponsBaen.getName(),
                    StrUtil.formatNumber(couponsBaen.getDeductibleAmount()))
            );//优惠券类型
            holder.getView(R.id.type_tv).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.type_tv).setVisibility(View.GONE);
        }
        // Shown only for the empty-name option. For named coupons it is hidden, although its text
        // is still set below.
        holder.getView(R.id.deductible_amount_tv).setVisibility(couponsBaen.getName().isEmpty()?View.VISIBLE:View.GONE);
        holder.setText(R.id.deductible_amount_tv,couponsBaen.getName().isEmpty()?context.getString(R.string.string_no_need_coupons):context.getString(R.string.string_coupons_name,StrUtil.formatNumber(couponsBaen.getDeductibleAmount())));//金额
        final ImageView underline_pay_iv = holder.getView(R.id.underline_pay_iv);
        // The checkmark follows isSelect on the bean, so rebinding after a tap shows only the
        // newly selected row as checked.
        underline_pay_iv.setSelected(couponsBaen.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap changes nothing, including the selection.
                if (onClickListener!=null){
                    SelectHelper.selectAllSelectBeans(dataList,false);
                    couponsBaen.setSelect(true);
                    // Marks the tapped icon at once. The notifyDataSetChanged that follows then
                    // redraws every row from the updated beans.
                    underline_pay_iv.setSelected(true);
                    onClickListener.onItemClick(couponsBaen,position);
                    notifyDataSetChanged();
                }
            }
        });
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface OnClickListener{
        void onItemClick(CouponsBean coupon, int position);
    }
}
