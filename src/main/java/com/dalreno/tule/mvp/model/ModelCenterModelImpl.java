/*
 * Submits a custom order through the shared API service and passes the raw response to the
 * caller's observer.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.ModelCenterContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class ModelCenterModelImpl extends BaseModelImpl implements ModelCenterContract.Model {

    /**
     * The map is forwarded unchanged to customOrderSave. This method neither validates nor fills
     * in fields.
     */
    @Override
    public void mSubmit(Observer<ResponseBody> observer, Map<String, Object> map) {
        NetManager.getInstance().getBaseApiService()
                .customOrderSave(map)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
