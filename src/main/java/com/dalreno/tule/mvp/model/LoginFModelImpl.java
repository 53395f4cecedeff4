/*
 * Handles the account entry flow: sending a verification code, registering, logging in and loading
 * guide pages. Register and login both send the same LoginBean type, so the caller decides which
 * endpoint applies. Each call's response goes only to the observer it was given.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.entity.LoginBean;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.LoginFContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class LoginFModelImpl extends BaseModelImpl implements LoginFContract.Model {

    /**
     * The whole LoginBean is sent to appRegister as it is; no field is checked here.
     */
    @Override
    public void mRegister(Observer<ResponseBody> observer, LoginBean loginBean) {
        NetManager.getInstance().getBaseApiService()
                .appRegister(loginBean)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Sends the LoginBean to appLogin; its fields are not checked here either.
     */
    @Override
    public void mLogin(Observer<ResponseBody> observer, LoginBean loginBean) {
        NetManager.getInstance().getBaseApiService()
                .appLogin(loginBean)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Phone and codeType go through as given, so choosing the right code type falls to the caller.
     */
    @Override
    public void mGetCode(Observer<ResponseBody> observer, String phone, String codeType) {
        NetManager.getInstance().getBaseApiService()
                .getCode(phone, codeType)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Repeats GuideModelImpl's getGuidePageList request with the given appKey.
     */
    @Override
    public void mGetGuideList(Observer<ResponseBody> observer, String appKey) {
        NetManager.getInstance().getBaseApiService()
                .getGuidePageList(appKey)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
