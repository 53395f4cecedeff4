/*
 * Lists the user's coupons page by page and redeems a coupon by id, sending each as a single
 * request to the caller's observer.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.IntegralFContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class IntegralFModelImpl extends BaseModelImpl implements IntegralFContract.Model {

    /**
     * Only page is supplied; the other three arguments are always null. The request therefore
     * never varies except by page, and any filtering those slots allow is left unused here.
     */
    @Override
    public void mGetCoupons(Observer<ResponseBody> observer, int page) {
        NetManager.getInstance().getBaseApiService()
                .myCouponsList(page, null, null, null)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * The couponId is passed through to couponRedemption unchanged.
     */
    @Override
    public void mExchange(Observer<ResponseBody> observer, String couponId) {
        NetManager.getInstance().getBaseApiService()
                .couponRedemption(couponId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
