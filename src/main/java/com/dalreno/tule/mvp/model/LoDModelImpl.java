/*
 * Looks up a single address by id through the shared API service.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.LoDContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class LoDModelImpl extends BaseModelImpl implements LoDContract.Model {

    /**
     * The id goes to getAddressById unchanged; the observer receives the raw ResponseBody.
     */
    @Override
    public void mGetAddress(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService()
                .getAddressById(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
