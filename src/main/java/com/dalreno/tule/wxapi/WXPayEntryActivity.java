/*
 * Receives WeChat Pay results: the SDK intent from onCreate or onNewIntent goes to handleIntent,
 * which calls onResp. Only pay responses are handled; each shows a toast, opens
 * PaymentResultActivity with the success flag and finishes, and success also posts
 * EVENT_REFRESH_MINE and calls CacheActivity.finishActivity().
 */
package com.dalreno.tule.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.L;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseCenterActivity;
import com.dalreno.tule.ui.activity.PaymentResultActivity;
import com.dalreno.tule.util.CacheActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseCenterActivity implements IWXAPIEventHandler{

	private IWXAPI api;
	public static String APPID = WXConfig.APP_ID_WX;


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
	public void initData(@Nullable Bundle savedInstanceState) {
		subscribeRxBus();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, APPID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the intent just handled when the existing
		// instance is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * Responses of any type other than a pay result are ignored and leave the activity open.
	 */
	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付的回调类型
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				Toast.makeText(WXPayEntryActivity.this, R.string.string_pay_suc, Toast.LENGTH_LONG).show();
				//支付成功
				RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
				PaymentResultActivity.startThis(this,true);
				//关闭掉订单支付前的所有界面
				CacheActivity.finishActivity();
			} else {
			    // Every non-OK code takes this branch, so cancellation shows the failure screen
			    // just as errors do; the code is logged only here.
			    L.e("java","onResp: "+resp.errCode);
				Toast.makeText(WXPayEntryActivity.this, R.string.string_pay_fai, Toast.LENGTH_LONG).show();
				PaymentResultActivity.startThis(this,false);
			}
			finish();
		}
	}
}
