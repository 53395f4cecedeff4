/*
 * Loads one product's purchase details by id. A loading indicator is shown, the model fetches the
 * data parsed as BaseObjectModel of ModelBuyBean, and the view receives the body or the error
 * message.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.ModelBuyBean;
import com.dalreno.tule.mvp.contract.ModelBuyDetailContract;
import com.dalreno.tule.mvp.model.ModelBuyDetailModelImpl;

public class ModelBuyDetailPresenterImpl extends BasePresenterImpl<ModelBuyDetailContract.View, ModelBuyDetailContract.Model> implements ModelBuyDetailContract.Presenter{

    public ModelBuyDetailPresenterImpl(ModelBuyDetailContract.View view) {
        super(view);
    }

    @Override
    public ModelBuyDetailContract.Model createModel() {
        return new ModelBuyDetailModelImpl();
    }

    @Override
    public void pGetProductInfo(Context context,String productId) {
        // The indicator is hidden in both onSuccess and onError, so it is cleared whichever way
        // the request ends.
        view.showLoading(true,0.85F, false, false, "");
        model.mGetProductInfo(new CommonObserver<BaseObjectModel<ModelBuyBean>>(new TypeToken<BaseObjectModel<ModelBuyBean>>(){}.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<ModelBuyBean> module) {
                view.hideLoading();
                // Only the body is passed on; the response message is dropped on success.
                view.vGetProductInfo(module.body);
            }

            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        },productId);
    }
}
