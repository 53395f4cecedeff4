/*
 * Binds a WXEntryContract view to a new WXEntryModelImpl and adds no requests; unlike its sibling
 * presenters it implements no contract Presenter interface.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.WXEntryContract;
import com.dalreno.tule.mvp.model.WXEntryModelImpl;

public class WXEntryPresenterImpl extends BasePresenterImpl<WXEntryContract.View, WXEntryContract.Model> {

    public WXEntryPresenterImpl(WXEntryContract.View view) {
        super(view);
    }

    @Override
    public WXEntryContract.Model createModel() {
        return new WXEntryModelImpl();
    }
}
