/*
 * Saves an image described by a SaveImgBean and joins using a parameter map: the Model reports raw
 * ResponseBody data to an RxJava Observer, and vSave hands the SaveImgBean back to the View.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.ResponseBody;

public interface CreativeSaveContract {
    interface Model extends BaseContract.BaseModel {
        void mSave(Observer<ResponseBody> observer, SaveImgBean imgBean);
        void mJoin(Observer<ResponseBody> observer, HashMap<String, Object> params);
    }

    interface View extends BaseContract.BaseView {
        void fSave();
        void vSave(SaveImgBean imgBean);
        void vJoin();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pSave(Context context, SaveImgBean imgBean);
        /**
         * The Presenter calls add an Android Context, which the matching Model calls do not take.
         */
        void pJoin(Context context, HashMap<String, Object> params);
    }
}
