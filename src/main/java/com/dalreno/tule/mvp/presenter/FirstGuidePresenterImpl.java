/*
 * Presenter for the first-guide screen. It passes the view to the base presenter and supplies a
 * FirstGuideModelImpl as its model, adding no request methods of its own.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.FirstGuideContract;
import com.dalreno.tule.mvp.model.FirstGuideModelImpl;

public class FirstGuidePresenterImpl extends BasePresenterImpl<FirstGuideContract.View, FirstGuideContract.Model> implements FirstGuideContract.Presenter {

    public FirstGuidePresenterImpl(FirstGuideContract.View view) {
        super(view);
    }

    @Override
    public FirstGuideContract.Model createModel() {
        return new FirstGuideModelImpl();
    }
}
