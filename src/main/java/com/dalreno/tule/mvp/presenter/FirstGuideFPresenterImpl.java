/*
 * Presenter with no request methods of its own: it binds a FirstGuideF view and supplies a new
 * FirstGuideFModelImpl as its model through createModel.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.FirstGuideFContract;
import com.dalreno.tule.mvp.model.FirstGuideFModelImpl;

public class FirstGuideFPresenterImpl extends BasePresenterImpl<FirstGuideFContract.View, FirstGuideFContract.Model> implements FirstGuideFContract.Presenter {
    public FirstGuideFPresenterImpl(FirstGuideFContract.View view) {
        super(view);
    }

    @Override
    public FirstGuideFContract.Model createModel() {
        return new FirstGuideFModelImpl();
    }
}
