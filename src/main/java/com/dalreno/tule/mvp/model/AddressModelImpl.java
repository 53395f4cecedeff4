/*
 * Loads the user's address list through the shared API service and passes the raw response to the
 * caller's observer.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.AddressContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class AddressModelImpl extends BaseModelImpl implements AddressContract.Model {

    @Override
    public void mGetList(Observer<ResponseBody> observer, int id) {
        // Requests userAddressList for the given int id and composes it with
        // RxHelper.rxSchedulerHelper(). The result and any error reach the observer, because the
        // method returns nothing.
        NetManager.getInstance().getBaseApiService()
                .userAddressList(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
