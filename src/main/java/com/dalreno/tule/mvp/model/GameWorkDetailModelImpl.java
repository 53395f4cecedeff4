/*
 * Backs a detail screen for game works. It loads capsule or work details by id and can save,
 * delete, join or thumb-up a game work. Each method is a single request whose ResponseBody goes
 * only to the given observer. Nothing is cached, so repeated calls hit the network each time, and
 * no method checks its id or map before sending it.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.GameWorkDetailContract;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class GameWorkDetailModelImpl extends BaseModelImpl implements GameWorkDetailContract.Model {

    /**
     * Uses capsuleGet, while mGetWorkDetail below uses workGet. The caller must pick the call that
     * matches the kind of item the id belongs to.
     */
    @Override
    public void mGetCapDetail(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService()
                .capsuleGet(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetWorkDetail(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService()
                .workGet(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * The parameters map is forwarded unchanged to gameworkSave.
     */
    @Override
    public void mGameWorkSave(Observer<ResponseBody> observer, Map<String, Object> parameters) {
        NetManager.getInstance().getBaseApiService()
                .gameworkSave(parameters)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Deletes by id. Any later load of the same id is up to the caller to skip.
     */
    @Override
    public void mDel(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService()
                .gameWorkDel(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Uses the same worksJoinGame request as the other join methods, with the map as given.
     */
    @Override
    public void mJoin(Observer<ResponseBody> observer, HashMap<String, Object> map) {
        NetManager.getInstance().getBaseApiService()
                .worksJoinGame(map)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Passes syncType on untouched, exactly as GameFModelImpl.mThumbUp does.
     */
    @Override
    public void mThumbUp(Observer<ResponseBody> observer, String id, int syncType) {
        NetManager.getInstance().getBaseApiService()
                .gameWorkThumbUp(id, syncType)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
