/*
 * Serves an order detail view with six independent API calls: load an order by productOrderId,
 * delete it, confirm it, fetch the system settings, look up an address by id, and fetch logistics
 * information by orderSn. The delete and confirm calls use the same endpoints as
 * MyCustomizeFModelImpl. Each result goes to the caller's observer as a raw ResponseBody.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.OrderDetailContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class OrderDetailModelImpl extends BaseModelImpl implements OrderDetailContract.Model {

    @Override
    public void mDelOrder(Observer<ResponseBody> observer, String productOrderId){
        NetManager.getInstance().getBaseApiService().delOrderById(productOrderId).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mConfirmOrder(Observer<ResponseBody> observer, String productOrderId){
        NetManager.getInstance().getBaseApiService().confirmOrderById(productOrderId).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetDetail(Observer<ResponseBody> observer, String productOrderId) {
        NetManager.getInstance().getBaseApiService().findOrderById(productOrderId).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().systemSettingInfo().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * Unlike the mGetAddress in OrderConfirmModelImpl, this version needs an address id and calls
     * getAddressById.
     */
    @Override
    public void mGetAddress(Observer<ResponseBody> observer, String addressId) {
        NetManager.getInstance().getBaseApiService().getAddressById(addressId).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * Takes orderSn rather than productOrderId, so the caller must hold both values to use every
     * method here.
     */
    @Override
    public void mGetLoInformation(Observer<ResponseBody> observer, String orderSn) {
        NetManager.getInstance().getBaseApiService().logisticsInformation(orderSn).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
