/*
 * Declares the Model, View and Presenter roles for looking up one address by id. pGetAddress takes
 * the id, mGetAddress sends the raw ResponseBody to an Observer, and the View receives a typed
 * AddressBean.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.AddressBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface LoDContract {
    interface Model extends BaseContract.BaseModel {
        void mGetAddress(Observer<ResponseBody> observer, String addressId);
    }
    interface View extends BaseContract.BaseView {
        void vGetAddress(AddressBean address);
        /**
         * Takes no arguments, so this callback carries neither an address nor any detail about why
         * none arrived.
         */
        void fGetAddress();
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetAddress(String addressId);
    }
}
