/*
 * Model for coupons, with two requests: exchanging a code and listing the user's coupons. Results
 * go to the supplied observer.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.CouponsContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class CouponsModelImpl extends BaseModelImpl implements CouponsContract.Model {
    @Override
    public void mExchange(Observer<ResponseBody> observer, String code) {
        // Sends the code string to couponRedemption without changing it.
        NetManager.getInstance().getBaseApiService()
                .couponRedemption(code)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetList(Observer<ResponseBody> observer, int type) {
        // Passes the int type to myCoupons. Each call subscribes a new request to the given
        // observer.
        NetManager.getInstance().getBaseApiService()
                .myCoupons(type)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
