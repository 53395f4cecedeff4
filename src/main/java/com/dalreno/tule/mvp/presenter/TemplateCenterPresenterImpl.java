/*
 * Requests the list of template tabs through the model and delivers them to the view, or sends the
 * error text to the view's prompt. No loading indicator is managed here.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.TemplateTabBean;
import com.dalreno.tule.mvp.contract.TemplateCenterContract;
import com.dalreno.tule.mvp.model.TemplateCenterModelImpl;

public class TemplateCenterPresenterImpl extends BasePresenterImpl<TemplateCenterContract.View, TemplateCenterContract.Model> implements TemplateCenterContract.Presenter {


    public TemplateCenterPresenterImpl(TemplateCenterContract.View view) {
        super(view);
    }

    @Override
    public TemplateCenterContract.Model createModel() {
        return new TemplateCenterModelImpl();
    }

    @Override
    public void pGetTabs() {
        // Uses BaseListModel rather than BaseObjectModel because this request yields a list of
        // TemplateTabBean; the TypeToken keeps that element type at runtime.
        model.mGetTabs(new CommonObserver<BaseListModel<TemplateTabBean>>(new TypeToken<BaseListModel<TemplateTabBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseListModel<TemplateTabBean> list) {

                // The list's body is passed to the view as is, with no filtering or ordering
                // applied here.
                view.vGetTabs(list.body);
            }

            @Override
            public void onError(int code, String error) {
                view.doPrompt(error);
            }
        });
    }
}
