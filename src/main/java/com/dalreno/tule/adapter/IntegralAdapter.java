/*
 * Binds coupon cards in one of three modes given by type: 0 to use, 1 expired, 2 exchange for
 * points. The mode sets the background, the expired badge, the title margin, whether the points
 * label shows, and the action button's text and visibility. The button is disabled in mode 0 when
 * the start-date comparison with today returns 1, and in mode 2 when the user's points are below
 * the cost. Taps are debounced, and in mode 2 the balance is checked again, with a toast shown
 * instead of calling onUse.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.StrUtil;
import com.prirara.lib_commom.util.TimeUtils;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.ViewUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

public class IntegralAdapter extends CommonAdapter<CouponsBean> {

    /**
     * 0:去使用，1：已过期，2：积分兑换
     */
    private int type = 0;

    public IntegralAdapter(Context context, List<CouponsBean> data, int type) {
        super(context, data, R.layout.item_integral);

        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        CouponsBean couponsBean = list.get(position);

        ConstraintLayout main_bg_ct = holder.getView(R.id.main_bg_ct);
        ImageView bg_iv = holder.getView(R.id.bg_iv);
        ImageView expire_iv = holder.getView(R.id.expire_iv);
        TextView title_tv = holder.getView(R.id.title_tv);
        TextView use_tv = holder.getView(R.id.use_tv);
        // The last card gets a 44 bottom margin so the list end has space; the other cards get 0.
        ViewUtils.setMargin(main_bg_ct,20,10,20,position==list.size()-1?44:0);
        bg_iv.setImageResource(type == 1 ? R.mipmap.bg_discount_gray : R.mipmap.bg_discount);
        expire_iv.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Expired cards push the title down to a top margin of 26 instead of 16.
        ViewUtils.setMargin(title_tv, 14, type == 1 ? 26 : 16, 14, 0);
        holder.setText(R.id.coupon_tv, StrUtil.formatNumber(couponsBean.getDeductibleAmount()));
        holder.setText(R.id.type_tv, couponsBean.getType() == 1 ? context.getString(R.string.string_coupons_special1, StrUtil.formatNumber(couponsBean.getReduceAmount())) : context.getString(R.string.string_coupons_normal1));
        title_tv.setText(couponsBean.getName());
        // The start and closing values are joined directly, with nothing placed between them.
        holder.setText(R.id.date_tv, couponsBean.getStartData() + couponsBean.getClosingData());
        holder.getView(R.id.integral_tv).setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // The points string is parsed as a double, so a non-numeric value throws
        // NumberFormatException. A value of 0 or below gives an empty label.
        if (Double.parseDouble(couponsBean.getIntegral()) > 0) {
            holder.setText(R.id.integral_tv, context.getString(R.string.string_integral_per2, couponsBean.getIntegral()));
        } else {
            holder.setText(R.id.integral_tv, "");
        }

        // Modes 0 and 2 override this just below, so in effect it only hides the button for mode
        // 1.
        use_tv.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

        if (type == 2) {
            // In exchange mode the button shows only while stock remains, that is, getRemaining()
            // > 0.
            use_tv.setVisibility(couponsBean.getRemaining() > 0 ? View.VISIBLE : View.GONE);
        } else if (type == 0) {
            use_tv.setVisibility(View.VISIBLE);
        }

        // This is the default label for the mode; the branches below may replace it with
        // not-started or not-enough text.
        use_tv.setText(KeyWordsHelper.getCouponsButton(context, type));

        // Applies only in mode 0, with both dates compared in yyyy-MM-dd form and today formatted
        // from the current clock.
        if (type == 0 && TimeUtils.timeCompare(couponsBean.getStartData(), TimeUtils.long2String(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd") == 1) {
            use_tv.setEnabled(false);
            use_tv.setBackground(context.getDrawable(R.drawable.bg_certain_notget));
            use_tv.setText(R.string.string_not_started);
        } else if (Double.parseDouble(AppHelper.getUser().getIntegral()) < Double.parseDouble(couponsBean.getIntegral()) && type == 2) {
            use_tv.setEnabled(false);
            use_tv.setBackground(context.getDrawable(R.drawable.bg_certain_notget));
            use_tv.setText(R.string.string_integral_not_enough);
        } else {
            use_tv.setEnabled(true);
            use_tv.setBackground(context.getDrawable(R.drawable.bg_certain_get));
        }
        use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AntiShake.check(view.getId())) return;

                if (onItemClickListener != null) {
                    // The balance is read again at tap time from the current user, so it reflects
                    // any change since the row was bound.
                    if (type == 2 && Double.parseDouble(AppHelper.getUser().getIntegral()) < Double.parseDouble(couponsBean.getIntegral())) {
                        ToastUtil.getInstance().showNormal(context, context.getString(R.string.string_integral_not_enough));
                    } else {
                        onItemClickListener.onUse(couponsBean, position);
                    }
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onUse(CouponsBean couponsBean, int position);
    }
}
