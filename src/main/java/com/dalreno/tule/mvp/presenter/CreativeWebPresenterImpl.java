/*
 * Sends a SaveImgBean to the model's mSave request and routes the result back to the contract's
 * view. On success the view gets the response body; on failure it gets fSave and the server
 * message.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.CreativeWebContract;
import com.dalreno.tule.mvp.model.CreativeWebModelImpl;

public class CreativeWebPresenterImpl extends BasePresenterImpl<CreativeWebContract.View, CreativeWebContract.Model> implements CreativeWebContract.Presenter {

    public CreativeWebPresenterImpl(CreativeWebContract.View view) {
        super(view);
    }

    @Override
    public void pSave(Context mContext, SaveImgBean bean, boolean isSave) {
        // Inside the callbacks, model names the parsed response, not the presenter's model field.
        // The callback captures isSave and hands it back unchanged to vSave.
        model.mSave(new CommonObserver<BaseObjectModel<SaveImgBean>>(new TypeToken<BaseObjectModel<SaveImgBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<SaveImgBean> model) {
                view.hideLoading();
                view.vSave(model.body, isSave);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.fSave();
                view.doPrompt(msg);
            }
        }, bean);
    }

    @Override
    public CreativeWebContract.Model createModel() {
        return new CreativeWebModelImpl();
    }
}
