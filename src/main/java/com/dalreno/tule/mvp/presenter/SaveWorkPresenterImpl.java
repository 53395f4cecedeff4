/*
 * Sends two requests through the model and routes each outcome back to the view. Each public
 * method gives the model a CommonObserver whose success and error callbacks call the view. The
 * view and model fields come from BasePresenterImpl, and createModel returns a new
 * SaveWorkModelImpl.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.mvp.contract.SaveWorkContract;
import com.dalreno.tule.mvp.model.SaveWorkModelImpl;

import java.util.HashMap;

public class SaveWorkPresenterImpl extends BasePresenterImpl<SaveWorkContract.View, SaveWorkContract.Model> implements SaveWorkContract.Presenter {


    public SaveWorkPresenterImpl(SaveWorkContract.View view) {
        super(view);
    }

    @Override
    public SaveWorkContract.Model createModel() {
        return new SaveWorkModelImpl();
    }

    @Override
    public void pJoin(Context context, HashMap<String, Object> params) {
        // Shows the loading indicator before the request is issued, with a message read from
        // string resources through the given context; both callbacks below hide it again.
        view.showLoading(true, 0.85f, false, false,
                context.getString(R.string.string_submitting_creative));
        // The anonymous TypeToken subclass keeps the full generic type BaseObjectModel<String> at
        // runtime, which erasure would otherwise drop, and hands it to the observer.
        model.mJoin(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<String> stringBaseObjectModel) {
                view.hideLoading();
                // The response body is ignored; the view only learns that the request succeeded.
                view.vJoin();
            }

            @Override
            public void onError(int code, String error) {
                view.hideLoading();
                view.doPrompt(error);
            }
        }, params);


    }


    @Override
    public void pSave(Context context, SaveImgBean saveImgBean) {
        // Forwards saveImgBean unchanged to the model; unlike pJoin, this method does not show a
        // loading indicator itself.
        model.mSave(new CommonObserver<BaseObjectModel<SaveImgBean>>(new TypeToken<BaseObjectModel<SaveImgBean>>() {
        }.getType()) {


            @Override
            public void onSuccess(BaseObjectModel<SaveImgBean> saveImgBeanBaseObjectModel) {

                view.hideLoading();
                view.vSave(saveImgBeanBaseObjectModel.body);
            }

            @Override
            public void onError(int code, String error) {
                view.hideLoading();
                view.fSave();
                view.doPrompt(error);
            }
        }, saveImgBean);
    }

}
