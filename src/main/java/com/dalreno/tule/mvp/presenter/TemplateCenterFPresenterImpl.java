/*
 * Loads a page of templates through the model and sends the resulting TemplateListBean to the
 * view, or the error text to the view's prompt. No loading indicator is shown or hidden by this
 * class. pGetTemplate sends a template id to the model with an observer typed for
 * BaseObjectModel<TemplateBean>.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.entity.TemplateListBean;
import com.dalreno.tule.mvp.contract.TemplateCenterFContract;
import com.dalreno.tule.mvp.model.TemplateCenterFModelImpl;

public class TemplateCenterFPresenterImpl extends BasePresenterImpl<TemplateCenterFContract.View, TemplateCenterFContract.Model> implements TemplateCenterFContract.Presenter {


    public TemplateCenterFPresenterImpl(TemplateCenterFContract.View view) {
        super(view);
    }

    @Override
    public TemplateCenterFContract.Model createModel() {
        return new TemplateCenterFModelImpl();
    }

    @Override
    public void pGetList(int type, String size, int page) {
        // type, size and page are forwarded unchanged and in that order to mGetList, so which page
        // is fetched depends only on the caller's page value.
        model.mGetList(new CommonObserver<BaseObjectModel<TemplateListBean>>(new TypeToken<BaseObjectModel<TemplateListBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<TemplateListBean> templateListBeanBaseObjectModel) {

                view.vGetList(templateListBeanBaseObjectModel.body);
            }

            @Override
            public void onError(int code, String error) {
                // On failure the view gets only the error text; unlike TemplateListFPresenterImpl,
                // no separate failure callback is made.
                view.doPrompt(error);
            }
        }, type, size, page);
    }

    @Override
    public void pGetTemplate(String templateId) {
        // Sends templateId to mGetTemplate with an observer typed for
        // BaseObjectModel<TemplateBean>.
        model.mGetTemplate(new CommonObserver<BaseObjectModel<TemplateBean>>(new TypeToken<BaseObjectModel<TemplateBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<TemplateBean> templateBeanBaseObjectModel) {

            }

            @Override
            public void onError(int code, String error) {

            }
        }, templateId);
    }
}
