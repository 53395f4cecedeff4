/*
 * Model for saving a creative work and entering it into a game. Both methods subscribe the
 * caller's observer to the raw response.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.CreativeSaveContract;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class CreativeSaveModelImpl extends BaseModelImpl implements CreativeSaveContract.Model {

    @Override
    public void mJoin(Observer<ResponseBody> observer,HashMap<String,Object> params) {
        // Sends the params HashMap unchanged to worksJoinGame. Any required keys are set by the
        // caller.
        NetManager.getInstance().getBaseApiService()
                .worksJoinGame(params)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mSave(Observer<ResponseBody> observer, SaveImgBean saveImgBean) {
        // Sends the SaveImgBean to worksSave. This is the same request as
        // CreativeWebModelImpl.mSave.
        NetManager.getInstance().getBaseApiService()
                .worksSave(saveImgBean)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
