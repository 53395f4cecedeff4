/*
 * Requests one page of the capsule list by page number only, so no page size is sent from here.
 * The observer gets the raw ResponseBody.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.MyWorksContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MyWorksModelImpl extends BaseModelImpl implements MyWorksContract.Model {

    @Override
    public void mGetList(Observer<ResponseBody> observer, int pageNo) {
        NetManager.getInstance().getBaseApiService().capsuleList(pageNo).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
