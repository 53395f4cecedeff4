/*
 * Loads pages of templates through the model and hands each TemplateListBean to the view. On
 * failure it shows the error text and then also calls fGetList. pGetTemplate sends a template id
 * to the model with an observer typed for TemplateBean. No loading indicator is managed here.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.entity.TemplateListBean;
import com.dalreno.tule.mvp.contract.TemplateListFContract;
import com.dalreno.tule.mvp.model.TemplateListFModelImpl;

public class TemplateListFPresenterImpl extends BasePresenterImpl<TemplateListFContract.View, TemplateListFContract.Model> implements TemplateListFContract.Presenter {


    public TemplateListFPresenterImpl(TemplateListFContract.View view) {
        super(view);
    }

    @Override
    public TemplateListFContract.Model createModel() {
        return new TemplateListFModelImpl();
    }

    @Override
    public void pGetList(int type, String size, int page) {
        // Arguments go to mGetList unchanged and in the same order; the page requested is whatever
        // value the caller passes.
        model.mGetList(new CommonObserver<BaseObjectModel<TemplateListBean>>(new TypeToken<BaseObjectModel<TemplateListBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<TemplateListBean> templateListBeanBaseObjectModel) {

                view.vGetList(templateListBeanBaseObjectModel.body);
            }

            @Override
            public void onError(int code, String error) {
                view.doPrompt(error);
                // fGetList runs after the prompt, giving the view a failure signal in addition to
                // the message; TemplateCenterFPresenterImpl makes no such call.
                view.fGetList();
            }
        }, type, size, page);
    }

    @Override
    public void pGetTemplate(String templateId) {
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
