/*
 * Saves a work described by a SaveImgBean and joins a game with a map. Both calls go through the
 * shared API service and return a raw ResponseBody.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.SaveWorkContract;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class SaveWorkModelImpl extends BaseModelImpl implements SaveWorkContract.Model {

    @Override
    public void mSave(Observer<ResponseBody> observer, SaveImgBean bean) {
        NetManager.getInstance().getBaseApiService().worksSave(bean).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * Takes a HashMap rather than a Map, so callers must pass that concrete type. The map goes to
     * worksJoinGame unchanged.
     */
    @Override
    public void mJoin(Observer<ResponseBody> observer, HashMap<String, Object> map) {
        NetManager.getInstance().getBaseApiService().worksJoinGame(map).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
