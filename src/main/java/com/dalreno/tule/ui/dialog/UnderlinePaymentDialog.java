package com.dalreno.tule.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseCenterDialog;
import com.dalreno.tule.util.clickCheck.AntiShake;

/**
 * 线下支付(到店支付). Shows the shop's pay QR code; "paid" goes to onPayFinished and closes.
 */
public class UnderlinePaymentDialog extends BaseCenterDialog {

    private String payQrCode = "";
    /**
     * The order was asked for with in-store payment from the start; only changes the hint line.
     */
    private boolean defaultUnderLine = false;
    private OnClickListener onClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_underline_payment;
    }

    @Override
    public Float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public void initView(View view) {
        ImageView qrIv = view.findViewById(R.id.qr_iv);
        TextView hintTv = view.findViewById(R.id.hint_tv);
        TextView paidTv = view.findViewById(R.id.paid_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);

        LoadImageUtils.loadImage(PathUtil.urlPath(payQrCode), qrIv);
        hintTv.setText(defaultUnderLine ? R.string.string_underline_pay_default_hint : R.string.string_underline_pay_hint);

        paidTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId())) return;
                //已完成支付
                if (onClickListener != null) {
                    onClickListener.onPayFinished();
                }
                dismissThis(isResumed());
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissThis(isResumed());
            }
        });
    }

    /**
     * The QR code url and the flag are kept before the dialog is added, so initView reads them.
     */
    public void showThis(FragmentManager manager, String tag, String payQrCode, boolean defaultUnderLine) {
        this.payQrCode = payQrCode == null ? "" : payQrCode;
        this.defaultUnderLine = defaultUnderLine;
        super.showThis(manager, tag);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onPayFinished();
    }
}
