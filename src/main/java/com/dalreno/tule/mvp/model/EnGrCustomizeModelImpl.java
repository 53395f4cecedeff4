/*
 * Connects a customise-and-save screen to the network, with one endpoint per method. Each method
 * takes the API service from NetManager.getInstance(), calls the endpoint, applies
 * RxHelper.rxSchedulerHelper() through compose, and subscribes the caller's observer. The model
 * keeps no state between calls. The raw ResponseBody goes straight to the observer, so parsing and
 * error handling stay with the caller.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.EnGrCustomizeContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class EnGrCustomizeModelImpl extends BaseModelImpl implements EnGrCustomizeContract.Model {

    /**
     * The map goes to appointmentCustomSave unchanged; this method neither checks nor adds keys.
     */
    @Override
    public void mSave(Observer<ResponseBody> observer, Map<String, Object> map) {
        NetManager.getInstance().getBaseApiService()
                .appointmentCustomSave(map)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Takes no arguments, so every call asks for the same system settings.
     */
    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .systemSettingInfo()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetProvince(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .getProvince()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * The id is passed on with no null or empty check, so a valid id depends on the caller.
     */
    @Override
    public void mGetCityById(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService()
                .getCity(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Follows the same pattern as mGetCityById, passing the id straight to getArea.
     */
    @Override
    public void mGetAreaById(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService()
                .getArea(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
