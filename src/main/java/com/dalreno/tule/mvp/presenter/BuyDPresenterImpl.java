/*
 * Presenter for BuyDContract that only wires the view to a new BuyDModelImpl and adds no requests
 * of its own, so any behaviour comes from BasePresenterImpl.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.BuyDContract;
import com.dalreno.tule.mvp.model.BuyDModelImpl;

public class BuyDPresenterImpl extends BasePresenterImpl<BuyDContract.View, BuyDContract.Model> implements BuyDContract.Presenter {
    public BuyDPresenterImpl(BuyDContract.View view) {
        super(view);
    }

    @Override
    public BuyDContract.Model createModel() {
        return new BuyDModelImpl();
    }
}
