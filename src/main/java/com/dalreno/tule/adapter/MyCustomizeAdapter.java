/*
 * Lists customization orders and chooses each row's action buttons from its status string.
 * WAITE_PAY shows cancel and pay, WAITE_ORDER shows cancel and the go-and-order button, and
 * WAITE_RECEIVING shows confirm receipt. Any other status shows no button and hides the bottom
 * bar. Every button and the whole row report to one optional OnClickListener, and each handler
 * runs the same guard chain: no listener, an AntiShake hit or an empty order id ends the click,
 * the last with a toast.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.ViewUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.RecordsBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

public class MyCustomizeAdapter extends CommonAdapter<RecordsBean> {


    /**
     * Only onCancelOrder also gets the adapter position; the other callbacks get just the record.
     */
    public interface OnClickListener{

        void onItemClick(RecordsBean item);

        void onGoPay(RecordsBean item);

        void onCancelOrder(RecordsBean item, int position);

        void onGoAndOrder(RecordsBean item);

        void onConfirmReceipt(RecordsBean item);
    }

    private OnClickListener onClickListener;


    public MyCustomizeAdapter(Context context, List<RecordsBean> list) {
        super(context, list, R.layout.item_my_customize);

    }

    @Override
    public void convert(final ViewHolder holder, final int position) {
        final RecordsBean listBean = mDatas.get(position);

        ConstraintLayout itemCt = holder.getView(R.id.item_ct);

        // The last row passes 10 as the final margin argument instead of 0, so only it gets
        // spacing on that side. For example, with 5 items position 4 gets (0,10,0,10) and
        // positions 0 to 3 get (0,10,0,0).
        if (position == mDatas.size() - 1) {
            ViewUtils.setMargin(itemCt,0,10,0,10);
        } else {
            ViewUtils.setMargin(itemCt,0,10,0,0);
        }

        SimpleDraweeView mImageView = holder.getView(R.id.mImageView);

        // The resize query is appended to the raw image value before PathUtil.urlPath is applied,
        // so a 360 by 640 image is requested.
        String studioPath = PathUtil.urlPath(listBean.getImage()+"?x-oss-process=image/resize,w_360,h_640");

        FrescoUtils.loadImageScale(studioPath,mImageView, 0, ScalingUtils.ScaleType.CENTER_CROP);


        TextView orderStatusTv = holder.getView(R.id.order_status_tv);
        // An empty status hides the status label, though its text is still set from getStatusName.
        orderStatusTv.setVisibility(listBean.getStatus().isEmpty() ? View.GONE : View.VISIBLE);
        orderStatusTv.setText(listBean.getStatusName());

        TextView cancelOrderTv = holder.getView(R.id.cancel_order_tv);
        TextView goPayTv = holder.getView(R.id.go_pay_tv);
        TextView goAndOrderTv = holder.getView(R.id.go_and_order_tv);
        TextView confirmReceiptTv = holder.getView(R.id.confirm_receipt_tv);

        View dividerV = holder.getView(R.id.divider_v);
        // The divider shows for WAITE_PAY and WAITE_RECEIVING but not for WAITE_ORDER, even though
        // WAITE_ORDER also shows buttons.
        dividerV.setVisibility((listBean.getStatus().equals("WAITE_PAY") || listBean.getStatus().equals("WAITE_RECEIVING")) ? View.VISIBLE : View.GONE);

        LinearLayout bottomLl = holder.getView(R.id.bottom_ll);

        // 待付款 WAITE_PAY
        // 待接单 WAITE_ORDER
        // 待收货 WAITE_RECEIVING


        cancelOrderTv.setVisibility((listBean.getStatus().equals("WAITE_PAY") || listBean.getStatus().equals("WAITE_ORDER")) ? View.VISIBLE : View.GONE);
        goPayTv.setVisibility(listBean.getStatus().equals("WAITE_PAY") ? View.VISIBLE : View.GONE);
        goAndOrderTv.setVisibility(listBean.getStatus().equals("WAITE_ORDER") ? View.VISIBLE : View.GONE);
        confirmReceiptTv.setVisibility(listBean.getStatus().equals("WAITE_RECEIVING") ? View.VISIBLE : View.GONE);

        // The bar's state is read back from the four buttons, so this must run after their
        // visibility is set above. For example, WAITE_ORDER makes cancel and go-and-order visible,
        // so the bar shows, while an unknown status hides all four buttons and the bar.
        bottomLl.setVisibility(cancelOrderTv.getVisibility() == View.VISIBLE || goPayTv.getVisibility() == View.VISIBLE || goAndOrderTv.getVisibility() == View.VISIBLE || confirmReceiptTv.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        cancelOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListener != null) {

                    // The listener check comes before AntiShake, so with no listener the click
                    // never reaches AntiShake.check.
                    if (AntiShake.check(v.getId())) {
                        return;
                    }

                    // A record without an order id gets a string_get_order_failed toast instead of
                    // a callback; the other three buttons and the row click run the same check.
                    if (listBean.getId().isEmpty()) {
                        ToastUtil.getInstance().showNormal(mContext,mContext.getString(R.string.string_get_order_failed));
                        return;
                    }

                    // Passes the position as it was captured at bind time.
                    onClickListener.onCancelOrder(listBean,position);
                }

            }
        });

        goPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListener != null) {

                    if (AntiShake.check(v.getId())) {
                        return;
                    }

                    if (listBean.getId().isEmpty()) {
                        ToastUtil.getInstance().showNormal(mContext,mContext.getString(R.string.string_get_order_failed));
                        return;
                    }

                    onClickListener.onGoPay(listBean);
                }

            }
        });

        goAndOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListener != null) {

                    if (AntiShake.check(v.getId())) {
                        return;
                    }

                    if (listBean.getId().isEmpty()) {
                        ToastUtil.getInstance().showNormal(mContext,mContext.getString(R.string.string_get_order_failed));
                        return;
                    }

                    onClickListener.onGoAndOrder(listBean);
                }

            }
        });

        confirmReceiptTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListener != null) {

                    if (AntiShake.check(v.getId())) {
                        return;
                    }

                    if (listBean.getId().isEmpty()) {
                        ToastUtil.getInstance().showNormal(mContext,mContext.getString(R.string.string_get_order_failed));
                        return;
                    }

                    onClickListener.onConfirmReceipt(listBean);
                }

            }
        });


        holder.setText(R.id.name_tv, listBean.getProductName());
        holder.setText(R.id.money_tv, listBean.getPayPrice());
        // Number and unit are concatenated with no space between them before being formatted into
        // string_total_num1.
        holder.setText(R.id.number_tv, mContext.getString(R.string.string_total_num1,listBean.getProductNum()+listBean.getProductUnit()));

        // 整项点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListener != null) {

                    if (AntiShake.check(v.getId())) {
                        return;
                    }

                    if (listBean.getId().isEmpty()) {
                        ToastUtil.getInstance().showNormal(mContext,mContext.getString(R.string.string_get_order_failed));
                        return;
                    }

                    onClickListener.onItemClick(listBean);
                }

            }
        });


    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
