/*
 * Fetches, deletes and saves one capsule record through the shared API service. Each call hands
 * its result to the caller's observer as an unparsed ResponseBody.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.MyWorkDetailContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class MyWorkDetailModelImpl extends BaseModelImpl implements MyWorkDetailContract.Model {

    @Override
    public void mGetCapDetail(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService().capsuleGet(id).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mDel(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService().capsuleDel(id).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * The map is sent to capsuleSave unchanged, so its keys must match what that call expects.
     * Nothing here builds or checks them.
     */
    @Override
    public void mSave(Observer<ResponseBody> observer, Map<String, Object> map) {
        NetManager.getInstance().getBaseApiService().capsuleSave(map).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
