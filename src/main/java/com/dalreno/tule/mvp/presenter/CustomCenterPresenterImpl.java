/*
 * Loads a product's details and submits a customization form, each as one model request whose
 * result goes to the view. Both methods first show a loading indicator and hide it in either
 * callback. They then pass the response body to the view or prompt with the error message, so the
 * indicator is cleared on every outcome.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.CenterProductInfoBean;
import com.dalreno.tule.entity.CustomizeOSaveBean;
import com.dalreno.tule.mvp.contract.CustomCenterContract;
import com.dalreno.tule.mvp.model.CustomCenterModelImpl;

import java.util.Map;

public class CustomCenterPresenterImpl extends BasePresenterImpl<CustomCenterContract.View, CustomCenterContract.Model> implements CustomCenterContract.Presenter {

    public CustomCenterPresenterImpl(CustomCenterContract.View view) {
        super(view);
    }

    @Override
    public CustomCenterContract.Model createModel() {
        return new CustomCenterModelImpl();
    }

    @Override
    public void pGetProductInfo(Context mContext, final String productId, String productNo) {
        view.showLoading(true, 0.85f, false, false, "");
        // The anonymous TypeToken subclass keeps the generic
        // BaseObjectModel<CenterProductInfoBean> type that erasure would drop, so CommonObserver
        // receives the full Type.
        model.mGetProductInfo(new CommonObserver<BaseObjectModel<CenterProductInfoBean>>(new TypeToken<BaseObjectModel<CenterProductInfoBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CenterProductInfoBean> model) {
                view.hideLoading();
                view.vGetProductInfo(productId, model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }
        }, productNo);
    }

    @Override
    public void pSubmit(Context mContext, Map<String, Object> params) {
        // Unlike pGetProductInfo, the loading indicator here carries text from a string resource;
        // params go to mSubmit as given.
        view.showLoading(true, 0.85f, false, false, mContext.getString(R.string.string_submit_customize_ing));
        model.mSubmit(new CommonObserver<BaseObjectModel<CustomizeOSaveBean>>(new TypeToken<BaseObjectModel<CustomizeOSaveBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CustomizeOSaveBean> model) {
                view.hideLoading();
                view.vSubmit(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }
        }, params);
    }
}
