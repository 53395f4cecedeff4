/*
 * Saves an image described by a SaveImgBean: the Model sends the raw ResponseBody to an RxJava
 * Observer.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface CreativeWebContract {
    interface Model extends BaseContract.BaseModel {
        void mSave(Observer<ResponseBody> observer, SaveImgBean imgBean);
    }

    interface View extends BaseContract.BaseView {
        void fSave();
        void vSave(SaveImgBean imgBean, boolean isSave);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * mSave does not take isSave; the flag goes only from pSave to vSave, next to the image
         * bean.
         */
        void pSave(Context context, SaveImgBean imgBean, boolean isSave);
    }
}
