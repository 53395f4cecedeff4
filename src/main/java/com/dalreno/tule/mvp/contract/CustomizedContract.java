/*
 * Fetches system information: the Model reports the raw ResponseBody to an RxJava Observer, and
 * the View receives it as a SystemBean. No call takes any further input.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.SystemBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface CustomizedContract {
    interface Model extends BaseContract.BaseModel {
        void mGetSystemInfo(Observer<ResponseBody> observer);
    }

    interface View extends BaseContract.BaseView {
        void vGetSystemInfo(SystemBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetSystemInfo();
    }
}
