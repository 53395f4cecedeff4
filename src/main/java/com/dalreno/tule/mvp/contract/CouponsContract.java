/*
 * Lists coupons and exchanges one: Model calls report raw ResponseBody data to an RxJava Observer,
 * and the View receives a CouponsListBean or the exchanged CouponsBean.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.entity.CouponsListBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface CouponsContract {
    interface Model extends BaseContract.BaseModel {
        void mGetList(Observer<ResponseBody> observer, int requestId);
        void mExchange(Observer<ResponseBody> observer, String requestTag);
    }

    interface View extends BaseContract.BaseView {
        void vGetList(CouponsListBean bean);
        void vExchange(CouponsBean couponsBean, int position, String requestTag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetList(int requestId);
        /**
         * couponsBean and position are not sent to mExchange, which takes only requestTag;
         * vExchange receives all three back.
         */
        void pExchange(CouponsBean couponsBean, int position, String requestTag);
    }
}
