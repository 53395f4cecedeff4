/*
 * Centered dialog that shows a coupon amount and, when its claim image is tapped, shows a success
 * toast and closes. The amount is a plain string stored by showThis and copied into the text view
 * in initView. Touching outside does not close it, and the background is dimmed to half.
 */
package com.dalreno.tule.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseCenterDialog;

public class NewCouponsDialog extends BaseCenterDialog{
    private String price="";

    @Override
    public void initView(View view) {
        TextView priceTv=view.findViewById(R.id.price_tv);
        ImageView certain=view.findViewById(R.id.get_tv);
        priceTv.setText(price);

        certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.getInstance().showNormalApp(context,getString(R.string.string_take_success));
                dismissThis(isResumed());
            }
        });

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_coupons;
    }

    /**
     * initView reads price, so it must be set before the view is built.
     */
    public void showThis(FragmentManager manager, String tag,String price) {
        super.showThis(manager, tag);
        this.price=price;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isDimEnabled() {
        return true;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

}
