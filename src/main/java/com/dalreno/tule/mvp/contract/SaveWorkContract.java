/*
 * Declares the roles for saving an image bean and joining with a parameter map. The Presenter
 * calls take a Context, and the Model calls take an Observer for the raw ResponseBody. After a
 * save, vSave gives the View a SaveImgBean.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.ResponseBody;

public interface SaveWorkContract {
    interface Model extends BaseContract.BaseModel {
        void mSave(Observer<ResponseBody> observer, SaveImgBean saveImgBean);
        /**
         * The parameter type is the concrete HashMap, not Map as in the other contracts.
         */
        void mJoin(Observer<ResponseBody> observer, HashMap<String,Object> params);
    }
    interface View extends BaseContract.BaseView {
        void vSave(SaveImgBean saveImgBean);
        void vJoin();
        /**
         * Takes no arguments, so the View gets no detail along with this callback.
         */
        void fSave();
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pSave(Context context, SaveImgBean saveImgBean);
        void pJoin(Context context, HashMap<String,Object> params);
    }
}
