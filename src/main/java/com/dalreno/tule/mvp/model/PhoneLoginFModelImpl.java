/*
 * Provides the requests behind a phone login: phone login with a LoginBean, WeChat login with a
 * map, fetching a sign, requesting a code, and loading guide pages and system settings. mGetCode
 * takes a sign string along with the phone number, and mGetSign is the only call here that fetches
 * a sign. Each result reaches the caller's observer unparsed.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.entity.LoginBean;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.PhoneLoginFContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class PhoneLoginFModelImpl extends BaseModelImpl implements PhoneLoginFContract.Model {

    @Override
    public void mLogin(Observer<ResponseBody> observer, LoginBean params) {
        NetManager.getInstance().getBaseApiService().appLogin(params).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * This WeChat login is the only method PhoneLoginModelImpl lacks. It sends a plain map to
     * weChatLogin.
     */
    @Override
    public void mWxLogin(Observer<ResponseBody> observer, Map<String, Object> params) {
        NetManager.getInstance().getBaseApiService().weChatLogin(params).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetSign(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().getSign().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetGuideList(Observer<ResponseBody> observer, String source) {
        NetManager.getInstance().getBaseApiService().getGuidePageList(source).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().systemSettingInfo().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * Sends phone and sign exactly as received, and nothing here checks their format.
     */
    @Override
    public void mGetCode(Observer<ResponseBody> observer, String phone, String sign) {
        NetManager.getInstance().getBaseApiService().getCode(phone, sign).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
