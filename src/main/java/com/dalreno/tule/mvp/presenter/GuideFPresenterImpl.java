/*
 * Presenter with no requests of its own. It only pairs the guide view with a GuideFModelImpl
 * through the base presenter.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.GuideFContract;
import com.dalreno.tule.mvp.model.GuideFModelImpl;

public class GuideFPresenterImpl extends BasePresenterImpl<GuideFContract.View, GuideFContract.Model> implements GuideFContract.Presenter {


    public GuideFPresenterImpl(GuideFContract.View view) {
        super(view);
    }


    @Override
    public GuideFContract.Model createModel() {
        return new GuideFModelImpl();
    }
}
