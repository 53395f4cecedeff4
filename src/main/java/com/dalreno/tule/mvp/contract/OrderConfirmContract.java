/*
 * Declares the roles for an order confirmation flow. It loads a default address or an address by
 * id, coupons, system info and a computed price, then saves the order, fetches WeChat or Alipay
 * payment data and updates the order status. Each Presenter call forwards to the Model call of the
 * same name. The Model returns a raw ResponseBody through an Observer, and the View receives a
 * typed bean or a message.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.entity.ComputeBean;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.entity.DefaultAddressBean;
import com.dalreno.tule.entity.OrderSavedResultBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.WxInfoBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public interface OrderConfirmContract {
    interface Model extends BaseContract.BaseModel {
        /**
         * Takes no id, and its View callback receives a DefaultAddressBean, whereas
         * mGetAddressById leads to a plain AddressBean.
         */
        void mGetAddress(Observer<ResponseBody> observer);
        void mGetAddressById(Observer<ResponseBody> observer, String addressId);
        /**
         * durationDay is a boxed Integer, so a caller can pass null where an int could not be
         * null.
         */
        void mGetCoupons(Observer<ResponseBody> observer, String productId, String productRule, Integer durationDay);
        void mGetSystemInfo(Observer<ResponseBody> observer);
        /**
         * Pricing takes a free-form parameter map, and the result reaches the View as a
         * ComputeBean.
         */
        void mPriceCompute(Observer<ResponseBody> observer, Map<String,Object> params);
        void mSaveOrder(Observer<ResponseBody> observer, Map<String, Object> params);
        void mWxPayInfo(Observer<ResponseBody> observer, String orderId);
        void mAliPay(Observer<ResponseBody> observer, Map<String,Object> params);
        void mUpdateOrderStatus(Observer<ResponseBody> observer, String orderId);
    }
    interface View extends BaseContract.BaseView {
        void vGetAddress(DefaultAddressBean defaultAddressBean);
        void vGetAddressById(AddressBean addressBean);
        void vGetCoupons(List<CouponsBean> couponsBeans);
        void vGetSystemInfo(SystemBean systemBean);
        void vPriceCompute(ComputeBean computeBean);
        void vSaveOrder(OrderSavedResultBean orderSavedResultBean);
        /**
         * No Model or Presenter method is paired with this callback by name, and it carries no
         * data.
         */
        void vStraightOrder();
        void vWxPayInfo(WxInfoBean wxInfoBean);
        void vAliPay(String msg);
        void vUpdateOrderStatus(String message);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetAddress();
        void pGetAddressById(String addressId);
        /**
         * The second String is named shopType here, while the matching slot in mGetCoupons is
         * named productRule; the types and order match.
         */
        void pGetCoupons(String productId, String shopType, Integer durationDay);
        void pGetSystemInfo(Context context);
        void pPriceCompute(Map<String,Object> params);
        void pSaveOrder(Map<String, Object> params);
        /**
         * The Presenter names its argument outTradeNo, while mWxPayInfo names the same slot
         * orderId.
         */
        void pWxPayInfo(String outTradeNo);
        void pAliPay(Map<String, Object> params);
        /**
         * The View receives a String message, not a bean.
         */
        void pUpdateOrderStatus(String orderId);
    }
}
