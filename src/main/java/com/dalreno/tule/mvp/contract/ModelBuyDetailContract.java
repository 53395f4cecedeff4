/*
 * Declares the roles for loading one product by id, which the View receives as a ModelBuyBean.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ModelBuyBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface ModelBuyDetailContract {
    interface Model extends BaseContract.BaseModel {
        void mGetProductInfo(Observer<ResponseBody> observer, String productId);
    }
    interface View extends BaseContract.BaseView {
        void vGetProductInfo(ModelBuyBean modelBuyBean);
    }
    interface Presenter extends BaseContract.BasePresenter {
        /**
         * The Context is not passed to mGetProductInfo.
         */
        void pGetProductInfo(Context context, String productId);
    }
}
