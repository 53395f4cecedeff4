/*
 * Shows coupons in item_coupons rows with the deductible amount, name, validity dates and an
 * action button. The coupon's isUsers flag chooses the button label, "go use" or "get it now", and
 * also hides the remaining-count and points views. Taps on the button and taps on the whole row go
 * to separate callbacks on OnClickListener. Both pass through an AntiShake check on the view id
 * before the listener is checked.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

/**
 * @Description： 优惠券adapter
 */
public class CouponsAdapter extends CommonAdapter<CouponsBean> {
    private OnClickListener onClickListener;
    public CouponsAdapter(Context context, List<CouponsBean> coupons) {
        super(context, coupons, R.layout.item_coupons);
    }

    @Override
    public void convert(ViewHolder holder, final int position) {
        final CouponsBean coupon = dataList.get(position);
        holder.setText(R.id.discount_num_tv,String.valueOf(coupon.getDeductibleAmount()));//抵扣金额
        holder.setText(R.id.title_tv,coupon.getName());//名称
        holder.setText(R.id.date_tv,context.getString(R.string.string_start_end_time,coupon.getCreateTime(),coupon.getClosingData()));//起止时间
        holder.setText(R.id.get_tv,coupon.isUsers()? context.getString(R.string.string_go_use):context.getString(R.string.string_get_it_now));
        SingleLineZoomTextView number_tv = holder.getView(R.id.number_tv);
        // Visibility is set on every bind because recycled rows can keep the state of a previous
        // coupon.
        number_tv.setVisibility(coupon.isUsers()?View.GONE:View.VISIBLE);
        SingleLineZoomTextView integral_tv = holder.getView(R.id.integral_tv);
        integral_tv.setVisibility(coupon.isUsers()?View.GONE:View.VISIBLE);
        // Text is set even when the view is hidden, so it is correct if a recycled row later shows
        // it.
        number_tv.setText(context.getString(R.string.string_left_num,coupon.getRemaining()));//剩余数量
        integral_tv.setText(coupon.getIntegral());//所需积分
        //领取/去使用
        holder.getView(R.id.get_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that AntiShake flags for this view id are ignored before the
                // listener is consulted.
                if (AntiShake.check(v.getId())){
                    return;
                }
                if (onClickListener!=null){
                    // position is the value captured at bind time and is passed on unchanged with
                    // the coupon.
                    onClickListener.onGoClick(coupon,position);
                }

            }
        });
        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId())){
                    return;
                }
                if (onClickListener!=null){
                    onClickListener.onItemClick(coupon);
                }
            }
        });

    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    /**
     * onGoClick serves the action button with the coupon and its position, and onItemClick serves
     * taps on the rest of the row.
     */
    public interface OnClickListener{
        void onGoClick(CouponsBean coupon, int position);
        void onItemClick(CouponsBean item);
    }
}
