/*
 * Model calls behind WxBindPhoneContract: bind with a parameter map, request a code for a phone
 * number and type, fetch the guide page list for a language, and fetch a sign value. Each one
 * builds its request from the singleton NetManager's base API service, composes RxHelper's
 * scheduler transformer, and subscribes the supplied observer. No state is kept between calls, so
 * they can be issued in any order.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.WxBindPhoneContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class WxBindPhoneModelImpl extends BaseModelImpl implements WxBindPhoneContract.Model {
    @Override
    public void mBind(Observer<ResponseBody> observer, Map<String, Object> paramMap) {

        // The parameter map is handed to phoneBinding as is, so its keys must match what that API
        // method expects.
        NetManager.getInstance().getBaseApiService()
                .phoneBinding(paramMap)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetCode(Observer<ResponseBody> observer, String phoneNumber, String type) {

        NetManager.getInstance().getBaseApiService()
                .getCode(phoneNumber, type)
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
}
