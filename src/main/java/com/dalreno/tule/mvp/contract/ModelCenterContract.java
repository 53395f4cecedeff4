/*
 * Declares the roles for submitting a parameter map and receiving a CustomizeOSaveBean once the
 * save is done.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.CustomizeOSaveBean;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ModelCenterContract {
    interface Model extends BaseContract.BaseModel {
        /**
         * params is a free-form String-to-Object map, and this contract does not fix its keys.
         */
        void mSubmit(Observer<ResponseBody> observer, Map<String, Object> params);
    }
    interface View extends BaseContract.BaseView {
        void vSubmit(CustomizeOSaveBean customizeOSaveBean);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pSubmit(Context context, Map<String, Object> params);
    }
}
