/*
 * Four request methods fetch one kind of data each from the shared base API service: a banner list
 * and daily activity info filtered by a status string, system setting info, and a type work list.
 * Every method composes RxHelper's scheduler transformer and then subscribes the caller's
 * observer, so results and errors arrive as raw ResponseBody values that the caller's observer
 * must parse. No state is kept between calls.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.WineProCenterContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class WineProCenterModelImpl extends BaseModelImpl implements WineProCenterContract.Model {
    @Override
    public void mGetBanner(Observer<ResponseBody> observer, String status) {

        // The status string is passed through unchanged; this class does no checking of it.
        NetManager.getInstance().getBaseApiService()
                .bannerList(status)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetActivity(Observer<ResponseBody> observer, String status) {

        NetManager.getInstance().getBaseApiService()
                .dailyActivityInfo(status)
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

    @Override
    public void mGetType(Observer<ResponseBody> observer) {

        NetManager.getInstance().getBaseApiService()
                .proTypeWorkList()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
