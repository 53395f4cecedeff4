/*
 * Declares the roles for requesting an image with a parameter map, and the View receives the
 * result as a single url String.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ShareContract {
    interface Model extends BaseContract.BaseModel {
        /**
         * params is a free-form map, and this contract does not fix its keys.
         */
        void mGetImage(Observer<ResponseBody> observe, Map<String, Object> params);
    }
    interface View extends BaseContract.BaseView {
        void vGetImage(String url);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetImage(Context context, Map<String, Object> params);
    }
}
