/*
 * Supplies the profile screen with user info, system settings, share data, order counts and work
 * schedule. Each method makes one request through the shared API service, and the raw response
 * goes only to the given observer. No state is kept, so the five calls are independent.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.MineContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MineModelImpl extends BaseModelImpl implements MineContract.Model {

    /**
     * Sends locationCode to userInfo with no check.
     */
    @Override
    public void mGetUser(Observer<ResponseBody> observer, String locationCode) {
        NetManager.getInstance().getBaseApiService()
                .userInfo(locationCode)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Takes no arguments, so it repeats the same systemSettingInfo request.
     */
    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .systemSettingInfo()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Calls userShare; the share content is parsed from the response by the caller.
     */
    @Override
    public void mShare(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .userShare()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Sends orderNumber with no parameters.
     */
    @Override
    public void mGetOrderNum(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .orderNumber()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Requests workSchedule with no parameters; the raw body goes straight to the observer.
     */
    @Override
    public void mGetWorkSch(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .workSchedule()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
