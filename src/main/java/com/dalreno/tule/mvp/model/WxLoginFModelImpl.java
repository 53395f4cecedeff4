/*
 * Model calls for WxLoginFContract: a login request built from a parameter map, the guide page
 * list for a language, a sign value and system setting info. Each method is stateless and follows
 * one pattern: get the base API service from NetManager's singleton, compose RxHelper's scheduler
 * transformer, then subscribe the caller's observer, which receives the raw ResponseBody. The
 * guide-list and sign requests match those in WxBindPhoneModelImpl call for call.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.WxLoginFContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class WxLoginFModelImpl extends BaseModelImpl implements WxLoginFContract.Model {

    @Override
    public void mWxLogin(Observer<ResponseBody> observer, Map<String, Object> paramMap) {

        NetManager.getInstance().getBaseApiService()
                .weChatLogin(paramMap)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetGuideList(Observer<ResponseBody> observer, String language) {

        NetManager.getInstance().getBaseApiService()
                .getGuidePageList(language)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetSign(Observer<ResponseBody> observer) {

        NetManager.getInstance().getBaseApiService()
                .getSign()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {

        NetManager.getInstance().getBaseApiService()
                .systemSettingInfo()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
