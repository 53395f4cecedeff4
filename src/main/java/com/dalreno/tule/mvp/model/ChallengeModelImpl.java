/*
 * Model that fetches the list of games in a single request, with no parameters.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.ChallengeContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ChallengeModelImpl extends BaseModelImpl implements ChallengeContract.Model {

    @Override
    public void mGetNames(Observer<ResponseBody> observer) {
        // Subscribes the observer to gameList after RxHelper.rxSchedulerHelper() is composed. The
        // raw ResponseBody goes to the observer.
        NetManager.getInstance().getBaseApiService()
                .gameList()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
