/*
 * Fetches user info for the points screen with one request, sending the raw response to the
 * caller's observer.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.IntegralContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class IntegralModelImpl extends BaseModelImpl implements IntegralContract.Model {

    /**
     * The locationCode is forwarded to userInfo as given, with no null check.
     */
    @Override
    public void mGetUser(Observer<ResponseBody> observer, String locationCode) {
        NetManager.getInstance().getBaseApiService()
                .userInfo(locationCode)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
