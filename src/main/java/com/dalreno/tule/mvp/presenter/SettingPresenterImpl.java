/*
 * Connects a settings view to a new SettingModelImpl through BasePresenterImpl. Beyond the
 * constructor and createModel, the class declares no methods.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.SettingContract;
import com.dalreno.tule.mvp.model.SettingModelImpl;

public class SettingPresenterImpl extends BasePresenterImpl<SettingContract.View, SettingContract.Model> implements SettingContract.Presenter {


    public SettingPresenterImpl(SettingContract.View view) {
        super(view);
    }

    /**
     * Returns a separate SettingModelImpl on each call; this class holds no state.
     */
    @Override
    public SettingContract.Model createModel() {
        return new SettingModelImpl();
    }


}
