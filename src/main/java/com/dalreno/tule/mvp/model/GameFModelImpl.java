/*
 * Serves a paged game-work list, thumb-ups, joining a game and game detail. Each method sends one
 * request through the shared API service and hands the ResponseBody to the caller's observer. The
 * class keeps no fields, so its calls do not depend on each other's order.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.GameFContract;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class GameFModelImpl extends BaseModelImpl implements GameFContract.Model {

    /**
     * Passes the id and page through, with a fixed 10 as the last argument. Every request,
     * whatever the page, carries that same 10, and callers cannot change it.
     */
    @Override
    public void mGetList(Observer<ResponseBody> observer, String id, int page) {
        NetManager.getInstance().getBaseApiService()
                .gameWork(id, page, 10)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Both id and syncType are forwarded as given; this method does not check syncType.
     */
    @Override
    public void mThumbUp(Observer<ResponseBody> observer, String id, int syncType) {
        NetManager.getInstance().getBaseApiService()
                .gameWorkThumbUp(id, syncType)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Sends the map unchanged to worksJoinGame.
     */
    @Override
    public void mJoin(Observer<ResponseBody> observer, HashMap<String, Object> map) {
        NetManager.getInstance().getBaseApiService()
                .worksJoinGame(map)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetDetail(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService()
                .gameViewById(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
