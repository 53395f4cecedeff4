/*
 * Gathers the data behind the main fragment: user info, daily activity, system settings, banners
 * and theme tabs. Each method issues one request through the shared API service with the RxHelper
 * transformer applied, and gives the ResponseBody to the caller's observer. The class keeps no
 * fields, so the calls are independent and may run in any order.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.MainFContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MainFModelImpl extends BaseModelImpl implements MainFContract.Model {

    /**
     * Sends locationCode to userInfo; mGetActivity and mGetBanner take the same code.
     */
    @Override
    public void mGetUser(Observer<ResponseBody> observer, String locationCode) {
        NetManager.getInstance().getBaseApiService()
                .userInfo(locationCode)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Calls dailyActivityInfo with the given locationCode.
     */
    @Override
    public void mGetActivity(Observer<ResponseBody> observer, String locationCode) {
        NetManager.getInstance().getBaseApiService()
                .dailyActivityInfo(locationCode)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Has no parameters, so each call sends an identical systemSettingInfo request.
     */
    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .systemSettingInfo()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Forwards locationCode to bannerList without checking it.
     */
    @Override
    public void mGetBanner(Observer<ResponseBody> observer, String locationCode) {
        NetManager.getInstance().getBaseApiService()
                .bannerList(locationCode)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Sends a themeTypeList request with no arguments.
     */
    @Override
    public void mGetTabs(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .themeTypeList()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }


}
