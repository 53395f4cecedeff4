/*
 * Submits a customization request. The query map goes to the model, the response is parsed as
 * BaseObjectModel of CustomizeOSaveBean, and the view gets the saved body or an error prompt, with
 * a loading indicator shown while the request runs.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.CustomizeOSaveBean;
import com.dalreno.tule.mvp.contract.ModelCenterContract;
import com.dalreno.tule.mvp.model.ModelCenterModelImpl;

import java.util.Map;

public class ModelCenterPresenterImpl extends BasePresenterImpl<ModelCenterContract.View, ModelCenterContract.Model> implements ModelCenterContract.Presenter {

    public ModelCenterPresenterImpl(ModelCenterContract.View view) {
        super(view);
    }

    @Override
    public ModelCenterContract.Model createModel() {
        return new ModelCenterModelImpl();
    }

    @Override
    public void pSubmit(Context context, Map<String, Object> queryMap) {
        // The loading text comes from a string resource read through the passed Context, which is
        // the only use of the context here. hideLoading in both callbacks ends the indicator
        // whichever way the request finishes.
        view.showLoading(true,0.85F, false, false, context.getString(R.string.string_submit_customize_ing));
        model.mSubmit(new CommonObserver<BaseObjectModel<CustomizeOSaveBean>>(new TypeToken<BaseObjectModel<CustomizeOSaveBean>>(){}.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<CustomizeOSaveBean> module) {
                view.hideLoading();
                view.vSubmit(module.body);
            }

            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        },queryMap);
    }
}
