/*
 * Pairs a code request with a bind request: the Model reports raw ResponseBody data to a given
 * RxJava Observer, and the View gets vGetCode, vBind with a String, and an int through
 * showCodeTime.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface BindPhoneContract {
    interface Model extends BaseContract.BaseModel {
        void mGetCode(Observer<ResponseBody> observer, String code, String msg);
        void mBind(Observer<ResponseBody> observer, Map<String, Object> params);
    }

    interface View extends BaseContract.BaseView {
        void vGetCode();
        void vBind(String success);
        void showCodeTime(int time);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * Unlike the Model calls, both Presenter calls take an Android Context, and pGetCode names
         * its Strings requestTag and code where mGetCode uses code and msg.
         */
        void pGetCode(Context context, String requestTag, String code);
        void pBind(Context context, Map<String, Object> params);
    }
}
