/*
 * Fetches product info for a template and submits a parameter map: Model calls report raw
 * ResponseBody data to an RxJava Observer. The View gets a CenterProductInfoBean or a
 * CustomizeOSaveBean.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.CenterProductInfoBean;
import com.dalreno.tule.entity.CustomizeOSaveBean;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface CustomCenterContract {
    interface Model extends BaseContract.BaseModel {
        void mGetProductInfo(Observer<ResponseBody> observer, String requestTag);
        void mSubmit(Observer<ResponseBody> observer, Map<String, Object> params);
    }

    interface View extends BaseContract.BaseView {
        void vGetProductInfo(String requestTag, CenterProductInfoBean bean);
        void vSubmit(CustomizeOSaveBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * mGetProductInfo has no templateInfoId parameter and takes only requestTag;
         * vGetProductInfo receives requestTag back next to the bean.
         */
        void pGetProductInfo(Context context, String requestTag, String templateInfoId);
        void pSubmit(Context context, Map<String, Object> params);
    }
}
