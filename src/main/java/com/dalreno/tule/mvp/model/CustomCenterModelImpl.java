/*
 * Model for a custom order screen. It loads product info by id and submits a custom order from a
 * parameter map.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.CustomCenterContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class CustomCenterModelImpl extends BaseModelImpl implements CustomCenterContract.Model {

    @Override
    public void mGetProductInfo(Observer<ResponseBody> observer, String id) {
        // Passes the id to productInfo. The response body goes to the observer without being
        // parsed.
        NetManager.getInstance().getBaseApiService().productInfo(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mSubmit(Observer<ResponseBody> observer, Map<String, Object> params) {
        // Sends the params map unchanged to customOrderSave, so the caller builds the whole order
        // payload.
        NetManager.getInstance().getBaseApiService().customOrderSave(params)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
