/*
 * Connects the SaveReview view to a SaveReviewModelImpl and declares no request methods of its
 * own, relying entirely on what BasePresenterImpl provides.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.SaveReviewContract;
import com.dalreno.tule.mvp.model.SaveReviewModelImpl;

/**
 * SaveReview Presenter实现
 */
public class SaveReviewPresenterImpl extends BasePresenterImpl<SaveReviewContract.View, SaveReviewContract.Model> implements SaveReviewContract.Presenter {

    public SaveReviewPresenterImpl(SaveReviewContract.View view) {
        super(view);
    }

    @Override
    public SaveReviewContract.Model createModel() {
        // Each call returns a new model instance; nothing is kept in this presenter.
        return new SaveReviewModelImpl();
    }
}
