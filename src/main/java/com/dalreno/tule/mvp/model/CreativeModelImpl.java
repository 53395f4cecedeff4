/*
 * Model for a creative screen, with two requests: one loads the theme type tabs and one loads
 * elements for a tab id.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.CreativeContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class CreativeModelImpl extends BaseModelImpl implements CreativeContract.Model {

    @Override
    public void mGetTabs(Observer<ResponseBody> observer) {
        // Takes no parameters and asks themeTypeList for all tabs.
        NetManager.getInstance().getBaseApiService()
                .themeTypeList()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetSticksById(Observer<ResponseBody> observer, String id) {
        // Passes the id to elementList, so it takes an id from the tab list.
        NetManager.getInstance().getBaseApiService()
                .elementList(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
