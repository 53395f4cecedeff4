/*
 * Loads the guide page list for an app key through the shared API service.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.GuideContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class GuideModelImpl extends BaseModelImpl implements GuideContract.Model {

    /**
     * The appKey is passed straight to getGuidePageList with no check.
     */
    @Override
    public void mGetGuideList(Observer<ResponseBody> observer, String appKey) {
        NetManager.getInstance().getBaseApiService()
                .getGuidePageList(appKey)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
