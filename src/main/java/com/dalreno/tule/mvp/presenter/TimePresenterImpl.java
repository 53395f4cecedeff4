/*
 * Fetches three things for a time screen through its model: a timeline's capsule records, system
 * info and a time album. Each result goes to a matching view callback. Every method passes the
 * model a CommonObserver built with a Gson TypeToken, so the full generic response type survives
 * erasure, followed by any request arguments. On error, all three show the server message through
 * view.doPrompt. Only the album request shows a loading indicator, which it hides on either
 * outcome.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.TimeAlbumBean;
import com.dalreno.tule.entity.TimeCapsuleBean;
import com.dalreno.tule.entity.TimeListBean;
import com.dalreno.tule.mvp.contract.TimeContract;
import com.dalreno.tule.mvp.model.TimeModelImpl;

public class TimePresenterImpl
        extends BasePresenterImpl<TimeContract.View, TimeContract.Model>
        implements TimeContract.Presenter {

    public TimePresenterImpl(TimeContract.View view) {
        super(view);
    }

    /**
     * Returns a new TimeModelImpl on every call; the inherited model field that the p-methods call
     * into is typed as TimeContract.Model.
     */
    @Override
    public TimeContract.Model createModel() {
        return new TimeModelImpl();
    }

    @Override
    public void pGetList(Context mContext, int timelineid) {
        // The timeline id reaches the model as the argument after the observer; the Context
        // parameter plays no part in this request.
        model.mGetList(
                new CommonObserver<BaseObjectModel<TimeCapsuleBean>>(new TypeToken<BaseObjectModel<TimeCapsuleBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(BaseObjectModel<TimeCapsuleBean> baseListModel) {
                        // The view receives only the records taken from the capsule body through
                        // getRecords, not the body object itself.
                        view.vGetList(baseListModel.body.getRecords());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.doPrompt(errorMsg);
                    }
                }, timelineid);
    }

    @Override
    public void pGetSystemInfo() {
        model.mGetSystemInfo(
                new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(BaseObjectModel<SystemBean> baseObjectModel) {
                        view.vGetSystemInfo(baseObjectModel.body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.doPrompt(errorMsg);
                    }
                });
    }

    @Override
    public void pGetTimeAlbum(Context mContext) {
        // The indicator is shown before the request is issued and both callbacks below hide it, so
        // any new outcome path must also call hideLoading or the indicator stays up.
        view.showLoading(true, 0, false, false, mContext.getString(R.string.string_creating_time_album));
        model.mGetTimeAlbum(
                new CommonObserver<BaseObjectModel<TimeAlbumBean>>(new TypeToken<BaseObjectModel<TimeAlbumBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(BaseObjectModel<TimeAlbumBean> baseObjectModel) {
                        view.hideLoading();
                        view.vGetTimeAlbum(baseObjectModel.body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.hideLoading();
                        view.doPrompt(errorMsg);
                    }
                });
    }
}
