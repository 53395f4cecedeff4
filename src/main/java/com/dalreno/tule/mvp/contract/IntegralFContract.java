/*
 * Lists coupons and exchanges one: Model calls report raw ResponseBody data to an RxJava Observer,
 * and the View gets a CouponsBean list, while fGetCoupons carries no data.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.CouponsBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface IntegralFContract {
    interface Model extends BaseContract.BaseModel {
        void mGetCoupons(Observer<ResponseBody> observer, int requestId);
        void mExchange(Observer<ResponseBody> observer, String requestTag);
    }

    interface View extends BaseContract.BaseView {
        void fGetCoupons();
        void vGetCoupons(List<CouponsBean> beans);
        void vExchange(CouponsBean couponsBean, int position, String requestTag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetCoupons(int requestId);
        /**
         * couponsBean and position skip mExchange, which takes only requestTag, and return to the
         * View through vExchange.
         */
        void pExchange(CouponsBean couponsBean, int position, String requestTag);
    }
}
