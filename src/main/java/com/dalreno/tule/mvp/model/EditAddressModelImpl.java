/*
 * Model for editing an address. It loads regions level by level (provinces, then a province's
 * cities, then a city's areas), saves an address, and deletes one. Each method sends one request
 * and passes the raw response to the caller's observer. No state is kept, so the caller must feed
 * each level's id into the next call.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.EditAddressContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class EditAddressModelImpl extends BaseModelImpl implements EditAddressContract.Model {

    @Override
    public void mGetAreaById(Observer<ResponseBody> observer, String cityId) {
        // Takes a city id, which comes from a getCity result, and asks getArea for that city's
        // areas.
        NetManager.getInstance().getBaseApiService()
                .getArea(cityId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetProvince(Observer<ResponseBody> observer) {
        // Has no parameters, so it is the first step of the region lookup.
        NetManager.getInstance().getBaseApiService()
                .getProvince()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetCityById(Observer<ResponseBody> observer, String provinceId) {
        // Takes a province id from the getProvince result and loads its cities through getCity.
        NetManager.getInstance().getBaseApiService()
                .getCity(provinceId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mSaveInfo(Observer<ResponseBody> observer, Map<String, Object> params) {
        // Sends the params map unchanged to userAddressSave. The chosen region ids are put in the
        // map by the caller.
        NetManager.getInstance().getBaseApiService()
                .userAddressSave(params)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mDelete(Observer<ResponseBody> observer, String addressId) {
        // Passes the addressId to userAddressDel. The outcome, including failure, is reported only
        // to the observer.
        NetManager.getInstance().getBaseApiService()
                .userAddressDel(addressId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
