/*
 * Receives WeChat SDK callbacks for login and sharing. onCreate hands the launching intent to
 * IWXAPI.handleIntent, which calls back onResp; a successful login posts the returned code on
 * RxBus as EVENT_GET_WX_CODE, share results just close the screen, and cancel or denial show a
 * toast first. preCode and codeCount keep one instance from posting more than one login code.
 */
package com.dalreno.tule.wxapi;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.mvp.contract.WXEntryContract;
import com.dalreno.tule.mvp.presenter.WXEntryPresenterImpl;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseMVPActivity<WXEntryPresenterImpl> implements WXEntryContract.View,
        IWXAPIEventHandler {

    /**
     * Static, so the api object created by the latest onCreate is shared across instances of this
     * activity.
     */
    private static IWXAPI iwxapi;
    private String preCode = "";
    private int codeCount = 0;

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        subscribeRxBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribeRxBus();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        iwxapi = WXAPIFactory.createWXAPI(this, WXConfig.APP_ID_WX, false);
        //处理intent的方法,返回结果将回调到onResp(BaseResp resp)方法
        try {
            boolean result = iwxapi.handleIntent(getIntent(), this);
            // When handleIntent returns false the activity closes at once; an exception is only
            // printed and leaves the activity open.
            if (!result) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public WXEntryPresenterImpl createPresenter() {
        return new WXEntryPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override //从微信返回后的处理逻辑
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://成功
            {
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH://授权登陆
                        SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                        // Example: the first response with code "a" gives codeCount 1 and is
                        // posted, storing "a" in preCode; a later response returns early, either
                        // because its code is "a" again or because codeCount is now 2. These early
                        // returns skip finish(), so the activity stays open.
                        codeCount++;

                        //code只能用一次所以走下面这个步骤来
                        if (preCode.equals(sendAuthResp.code)) {
                            return;
                        }
                        if (codeCount > 1) {
                            return;
                        }
                        //微信登录
                        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_GET_WX_CODE);
                        msgEvent.put("code", sendAuthResp.code);
                        // Subscribers of EVENT_GET_WX_CODE read the login code from the "code"
                        // key.
                        RxBus.getInstance().post(msgEvent);
                        preCode = sendAuthResp.code;
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://分享
                        finish();
                        break;
                    default://默认
                        finish();
                        break;
                }
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消
            {
                // The toast uses the application context, so it can stay visible after finish()
                // closes this activity.
                Toast.makeText(getApplicationContext(), R.string.string_user_cancel, Toast.LENGTH_SHORT).show();
                finish();
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝
            {
                Toast.makeText(getApplicationContext(), R.string.string_user_denied, Toast.LENGTH_SHORT).show();
                finish();
                break;
            }
            // Any other error code closes the activity without a message.
            default:
                finish();
                break;
        }

    }
}
