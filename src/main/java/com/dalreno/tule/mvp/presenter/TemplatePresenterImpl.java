/*
 * Fetches the template list for a single templateId through the model and passes the body to the
 * view, or passes the error text to its prompt.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.TemplateListBean;
import com.dalreno.tule.mvp.contract.TemplateContract;
import com.dalreno.tule.mvp.model.TemplateModelImpl;

public class TemplatePresenterImpl extends BasePresenterImpl<TemplateContract.View, TemplateContract.Model> implements TemplateContract.Presenter {


    public TemplatePresenterImpl(TemplateContract.View view) {
        super(view);
    }

    @Override
    public TemplateContract.Model createModel() {
        return new TemplateModelImpl();
    }

    @Override
    public void pGetList(String templateId) {
        // Unlike the paged pGetList methods in the other presenters, this one sends only
        // templateId; the observer is still typed with BaseObjectModel<TemplateListBean> through
        // the TypeToken.
        model.mGetList(new CommonObserver<BaseObjectModel<TemplateListBean>>(new TypeToken<BaseObjectModel<TemplateListBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<TemplateListBean> templateListBeanBaseObjectModel) {

                view.vGetList(templateListBeanBaseObjectModel.body);
            }

            @Override
            public void onError(int code, String error) {
                // No loading indicator is shown or hidden, so an error produces only the prompt.
                view.doPrompt(error);
            }
        }, templateId);
    }
}
