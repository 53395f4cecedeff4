/*
 * Model for a challenge screen with three requests: a work's detail, a game's work list and a
 * thumb-up toggle. Each one subscribes the caller's observer to the raw response.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.ChallengeFContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ChallengeFModelImpl extends BaseModelImpl implements ChallengeFContract.Model {

    @Override
    public void mGetDetail(Observer<ResponseBody> observer, String workId) {
        NetManager.getInstance().getBaseApiService()
                .gameViewById(workId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetList(Observer<ResponseBody> observer, String gameId, int ascType) {
        // Adds a fixed third argument of 10 to gameWork, which the caller cannot change. gameId
        // and ascType are passed as given.
        NetManager.getInstance().getBaseApiService()
                .gameWork(gameId, ascType, 10)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mThumbUp(Observer<ResponseBody> observer, String workId, int status) {
        // Sends workId and the int status to gameWorkThumbUp. CreativeDetailModelImpl.mThumbUp
        // calls the same endpoint.
        NetManager.getInstance().getBaseApiService()
                .gameWorkThumbUp(workId, status)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
