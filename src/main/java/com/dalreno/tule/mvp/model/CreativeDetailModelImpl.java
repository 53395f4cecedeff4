/*
 * Model for a creative detail screen. It deletes a capsule, toggles a thumb-up, and loads either a
 * work's detail or a capsule's detail by id. Each method sends one request and gives the raw
 * response to the caller's observer. Nothing is kept between calls.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.CreativeDetailContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class CreativeDetailModelImpl extends BaseModelImpl implements CreativeDetailContract.Model {

    @Override
    public void mDel(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService()
                .capsuleDel(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mThumbUp(Observer<ResponseBody> observer, String id, int status) {
        // Uses gameWorkThumbUp, the same endpoint that ChallengeFModelImpl uses, so both screens
        // send the thumb-up status the same way.
        NetManager.getInstance().getBaseApiService()
                .gameWorkThumbUp(id, status)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetWorkDetail(Observer<ResponseBody> observer, String id) {
        // Loads a work through workGet. mGetCapDetail loads a capsule through capsuleGet instead.
        // The caller chooses which one to call for the id it holds.
        NetManager.getInstance().getBaseApiService()
                .workGet(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetCapDetail(Observer<ResponseBody> observer, String id) {
        // Loads a capsule through capsuleGet, the read counterpart of the capsuleDel request in
        // mDel.
        NetManager.getInstance().getBaseApiService()
                .capsuleGet(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);

    }
}
