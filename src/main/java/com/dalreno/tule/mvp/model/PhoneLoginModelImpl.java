/*
 * Provides the same calls as PhoneLoginFModelImpl except WeChat login: phone login, sign and code
 * requests, guide pages, and system settings. Each call goes through the shared API service and
 * gives the observer a raw ResponseBody.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.entity.LoginBean;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.PhoneLoginContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class PhoneLoginModelImpl extends BaseModelImpl implements PhoneLoginContract.Model {

    @Override
    public void mLogin(Observer<ResponseBody> observer, LoginBean params) {
        NetManager.getInstance().getBaseApiService().appLogin(params).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetSign(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().getSign().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * The source value is passed to getGuidePageList unchanged, and the list returned depends on
     * it.
     */
    @Override
    public void mGetGuideList(Observer<ResponseBody> observer, String source) {
        NetManager.getInstance().getBaseApiService().getGuidePageList(source).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().systemSettingInfo().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * Sends phone and sign to getCode exactly as received, with no format or null check here.
     */
    @Override
    public void mGetCode(Observer<ResponseBody> observer, String phone, String sign) {
        NetManager.getInstance().getBaseApiService().getCode(phone, sign).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
