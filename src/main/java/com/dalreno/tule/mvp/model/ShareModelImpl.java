/*
 * Makes one request, gameWorkShare, with the caller's map as its only argument, and hands the raw
 * ResponseBody to the observer. Nothing here builds or checks the map's keys.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.ShareContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class ShareModelImpl extends BaseModelImpl implements ShareContract.Model {

    @Override
    public void mGetImage(Observer<ResponseBody> observer, Map<String, Object> map) {
        NetManager.getInstance().getBaseApiService().gameWorkShare(map).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
