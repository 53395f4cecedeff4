/*
 * Requests one page of centerWorkProList filtered by proType, passing page and pageSize straight
 * through. The raw ResponseBody goes to the caller's observer, and nothing is parsed here.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.WineProCenterFContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class WineProCenterFModelImpl extends BaseModelImpl implements WineProCenterFContract.Model {

    @Override
    public void mGetList(Observer<ResponseBody> observer, String proType, int page, int pageSize) {
        NetManager.getInstance().getBaseApiService().centerWorkProList(proType, page, pageSize).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
