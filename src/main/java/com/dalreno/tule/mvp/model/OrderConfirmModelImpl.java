/*
 * Makes nine separate API calls for confirming an order: system settings, an address by id or the
 * default address, coupons, price computation, order saving, two payment requests and an order
 * status update. The methods share no state and call each other nowhere, so the caller decides
 * their order and carries values such as the order id between them. Every result reaches the
 * caller's observer as a raw ResponseBody.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.OrderConfirmContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class OrderConfirmModelImpl extends BaseModelImpl implements OrderConfirmContract.Model {

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().systemSettingInfo().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetAddressById(Observer<ResponseBody> observer, String addressId) {
        NetManager.getInstance().getBaseApiService().getAddressById(addressId).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * Takes no address id and calls userAddressDefault instead, unlike mGetAddressById above.
     */
    @Override
    public void mGetAddress(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().userAddressDefault().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * The first argument to myCouponsList is fixed at 0 for every coupon query. productPrice is a
     * boxed Integer, so a null can reach the API call.
     */
    @Override
    public void mGetCoupons(Observer<ResponseBody> observer, String productType, String productSpu, Integer productPrice) {
        NetManager.getInstance().getBaseApiService().myCouponsList(0, productType, productSpu, productPrice)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mSaveOrder(Observer<ResponseBody> observer, Map<String, Object> shoppingCarOrOneKeyRequest) {
        NetManager.getInstance().getBaseApiService().productOrderSave(shoppingCarOrOneKeyRequest).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * Takes the same kind of map as mSaveOrder but sends it to priceCompute rather than
     * productOrderSave.
     */
    @Override
    public void mPriceCompute(Observer<ResponseBody> observer, Map<String, Object> shoppingCarOrOneKeyRequest) {
        NetManager.getInstance().getBaseApiService().priceCompute(shoppingCarOrOneKeyRequest).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * Despite its name, this calls payAmount with the order id.
     */
    @Override
    public void mWxPayInfo(Observer<ResponseBody> observer, String orderId) {
        NetManager.getInstance().getBaseApiService().payAmount(orderId).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * The parameter named orderId is a map, and it is passed whole to aliPaySign.
     */
    @Override
    public void mAliPay(Observer<ResponseBody> observer, Map<String, Object> orderId) {
        NetManager.getInstance().getBaseApiService().aliPaySign(orderId).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mUpdateOrderStatus(Observer<ResponseBody> observer, String orderId) {
        NetManager.getInstance().getBaseApiService().updateOrderStatus(orderId).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
