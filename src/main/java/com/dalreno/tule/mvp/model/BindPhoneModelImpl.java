/*
 * Model for binding a phone number. Each method sends one API request and subscribes the caller's
 * observer, which receives the raw ResponseBody.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.BindPhoneContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class BindPhoneModelImpl extends BaseModelImpl implements BindPhoneContract.Model {

    @Override
    public void mBind(Observer<ResponseBody> observer, Map<String, Object> params) {
        // Sends the caller's params map unchanged to userBinding. No fields are added or checked
        // here.
        NetManager.getInstance().getBaseApiService()
                .userBinding(params)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetCode(Observer<ResponseBody> observer, String phone, String event) {
        // Passes phone and event straight to getCode. Outcomes and failures reach the observer
        // only.
        NetManager.getInstance().getBaseApiService()
                .getCode(phone, event)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
