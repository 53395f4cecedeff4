/*
 * Loads the product info for the buy-detail screen with one request, answered through the caller's
 * observer.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.ModelBuyDetailContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ModelBuyDetailModelImpl extends BaseModelImpl implements ModelBuyDetailContract.Model {
    /**
     * The id is sent to productInfo without a null or empty check.
     */
    @Override
    public void mGetProductInfo(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService()
                .productInfo(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
