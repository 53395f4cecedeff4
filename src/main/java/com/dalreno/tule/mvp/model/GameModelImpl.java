/*
 * Fetches the list of game names through the shared API service and passes the raw response to the
 * caller's observer.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.GameContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class GameModelImpl extends BaseModelImpl implements GameContract.Model {

    /**
     * Has no parameters, so each call repeats the same gameList request.
     */
    @Override
    public void mGetNames(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .gameList()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
