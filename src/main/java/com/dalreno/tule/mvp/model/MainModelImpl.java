/*
 * Fetches the unread count, the sign data and the active-user report for the main screen. All
 * three requests take no arguments and hand their responses only to the observer given.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.MainContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MainModelImpl extends BaseModelImpl implements MainContract.Model {

    /**
     * Issues integerRead with no parameters; the caller parses the count from the ResponseBody.
     */
    @Override
    public void mGetUnread(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .integerRead()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Sends getSign with no parameters, so every call makes the same request.
     */
    @Override
    public void mGetSign(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .getSign()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Calls activeUsers. The response body goes to the observer unread.
     */
    @Override
    public void mActiveUsers(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .activeUsers()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
