/*
 * Connects a time album view to a new TimeAlbumModelImpl through BasePresenterImpl. The class adds
 * no requests beyond the constructor and createModel.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.TimeAlbumContract;
import com.dalreno.tule.mvp.model.TimeAlbumModelImpl;

public class TimeAlbumPresenterImpl extends BasePresenterImpl<TimeAlbumContract.View, TimeAlbumContract.Model> implements TimeAlbumContract.Presenter {


    public TimeAlbumPresenterImpl(TimeAlbumContract.View view) {
        super(view);
    }

    /**
     * Returns a new model on each call; the class keeps no fields of its own.
     */
    @Override
    public TimeAlbumContract.Model createModel() {
        return new TimeAlbumModelImpl();
    }


}
