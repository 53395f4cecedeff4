/*
 * Declares the roles for an order detail screen. It loads the order, its address, system info and
 * the LoBean data, and it can confirm or delete the order. Every Model request except
 * mGetSystemInfo is keyed by orderId, and the View receives typed beans or String messages.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.entity.LoBean;
import com.dalreno.tule.entity.RecordsBean;
import com.dalreno.tule.entity.SystemBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface OrderDetailContract {
    interface Model extends BaseContract.BaseModel {
        void mGetDetail(Observer<ResponseBody> observer, String orderId);
        void mConfirmOrder(Observer<ResponseBody> observer, String orderId);
        /**
         * The address is looked up by orderId, not by an address id.
         */
        void mGetAddress(Observer<ResponseBody> observer, String orderId);
        void mDelOrder(Observer<ResponseBody> observer, String orderId);
        void mGetSystemInfo(Observer<ResponseBody> observer);
        void mGetLoInformation(Observer<ResponseBody> observer, String orderId);
    }
    interface View extends BaseContract.BaseView {
        /**
         * This callback receives a nested LoBean.ErrorBean, while vGetLoInformation receives the
         * whole LoBean.
         */
        void fGetLoInformation(LoBean.ErrorBean code);
        void vGetLoInformation(LoBean loBean);
        void vGetDetail(RecordsBean detailBean);
        void vGetSystemInfo(SystemBean systemInfo);
        void vConfirmOrder(String msg);
        void vGetAddress(AddressBean addressBean);
        /**
         * Confirm and delete both report back a String message, not a bean.
         */
        void vDelOrder(String msg);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetDetail(String orderId);
        void pConfirmOrder(String orderId);
        void pGetAddress(String orderId);
        void pDelOrder(String orderId);
        void pGetSystemInfo();
        /**
         * Of the Presenter calls here, only pGetLoInformation takes a Context.
         */
        void pGetLoInformation(Context context, String orderId);
    }
}
