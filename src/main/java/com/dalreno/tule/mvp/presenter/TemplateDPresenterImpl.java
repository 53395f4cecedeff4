/*
 * Pairs a TemplateD view with a new TemplateDModelImpl through BasePresenterImpl. The class
 * defines nothing beyond the constructor and createModel.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.TemplateDContract;
import com.dalreno.tule.mvp.model.TemplateDModelImpl;

public class TemplateDPresenterImpl extends BasePresenterImpl<TemplateDContract.View, TemplateDContract.Model> implements TemplateDContract.Presenter {


    public TemplateDPresenterImpl(TemplateDContract.View view) {
        super(view);
    }

    /**
     * Each call returns a separate TemplateDModelImpl instance.
     */
    @Override
    public TemplateDContract.Model createModel() {
        return new TemplateDModelImpl();
    }



}
