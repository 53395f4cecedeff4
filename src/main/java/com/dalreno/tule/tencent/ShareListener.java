/*
 * Reports the outcome of a Tencent share to the user: each IUiListener callback shows a toast
 * through ToastUtil with the matching cancel, success or failure string from the given context,
 * and the response and error details are not read.
 */
package com.dalreno.tule.tencent;

import android.content.Context;

import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareListener implements IUiListener {

    private Context context;
    public ShareListener(Context context){
        this.context = context;
    }

    @Override
    public void onCancel() {
        ToastUtil.getInstance().showNormalApp(context, context.getString(R.string.string_share_cancel));
    }

    @Override
    public void onComplete(Object response) {
        ToastUtil.getInstance().showNormalApp(context, context.getString(R.string.string_share_success));
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.getInstance().showNormalApp(context, context.getString(R.string.string_share_failed));
    }
}
