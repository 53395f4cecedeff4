/*
 * Fetches user data for a requestTag: the Model reports the raw ResponseBody to an RxJava
 * Observer, and the View receives it as a UserBean.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.UserBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface IntegralContract {
    interface Model extends BaseContract.BaseModel {
        void mGetUser(Observer<ResponseBody> observer, String requestTag);
    }

    interface View extends BaseContract.BaseView {
        void vGetUser(UserBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetUser(String requestTag);
    }
}
