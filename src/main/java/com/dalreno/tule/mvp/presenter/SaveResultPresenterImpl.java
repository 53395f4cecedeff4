/*
 * Connects the save-result view to a SaveResultModelImpl and declares no request methods of its
 * own, so everything it offers comes from BasePresenterImpl.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.SaveResultContract;
import com.dalreno.tule.mvp.model.SaveResultModelImpl;

public class SaveResultPresenterImpl extends BasePresenterImpl<SaveResultContract.View, SaveResultContract.Model> implements SaveResultContract.Presenter {

    public SaveResultPresenterImpl(SaveResultContract.View view) {
        super(view);
    }

    @Override
    public SaveResultContract.Model createModel() {
        // Each call returns a new model instance; this class keeps no state.
        return new SaveResultModelImpl();
    }
}
