/*
 * Declares the roles for a product page that loads product info and its template by the same
 * productId, along with system info. Each View callback receives its own typed bean.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ProductDetailBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.TemplateBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface ProductDetailsContract {
    interface Model extends BaseContract.BaseModel {
        void mGetInfo(Observer<ResponseBody> observer, String productId);
        /**
         * Uses the same productId as mGetInfo but returns a separate TemplateBean.
         */
        void mGetTemplate(Observer<ResponseBody> observer, String productId);
        void mGetSystemInfo(Observer<ResponseBody> observer);
    }
    interface View extends BaseContract.BaseView {
        void vGetInfo(ProductDetailBean productDetailBean);
        void vGetTemplate(TemplateBean templateBean);
        void vGetSystemInfo(SystemBean systemBean);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetInfo(String productId);
        /**
         * Only the template request takes a Context at the Presenter level.
         */
        void pGetTemplate(Context context, String productId);
        void pGetSystemInfo();
    }
}
