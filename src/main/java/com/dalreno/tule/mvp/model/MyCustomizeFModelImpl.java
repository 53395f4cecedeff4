/*
 * Sends three order requests to the shared API service: delete an order, confirm an order, and
 * page through orders by product type. Each method follows the same chain: the NetManager
 * singleton, its base API service, the RxHelper scheduler transformer, and then the caller's
 * observer. The observer receives the raw ResponseBody, so the result reaches the caller only
 * through it.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.MyCustomizeFContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MyCustomizeFModelImpl extends BaseModelImpl implements MyCustomizeFContract.Model {

    @Override
    public void mDelOrder(Observer<ResponseBody> observer, String productOrderId) {
        NetManager.getInstance().getBaseApiService().delOrderById(productOrderId).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mConfirmOrder(Observer<ResponseBody> observer, String productOrderId) {
        NetManager.getInstance().getBaseApiService().confirmOrderById(productOrderId).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetList(Observer<ResponseBody> observer, String productType, int pageNo, int pageSize) {
        // The values of productType, pageNo and pageSize are passed to productOrderList as given,
        // with no range or null check here.
        NetManager.getInstance().getBaseApiService().productOrderList(productType, pageNo, pageSize).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
