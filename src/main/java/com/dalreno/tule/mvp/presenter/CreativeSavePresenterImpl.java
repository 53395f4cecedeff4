/*
 * Presenter for submitting and saving a creative work through CreativeSaveModelImpl. Both requests
 * show a loading indicator with a message read from the passed Context's string resources, so that
 * Context must be usable when the call is made. Each callback hides the indicator. pJoin reports
 * success without passing any body. pSave hands the returned SaveImgBean to the view and, on
 * failure, calls fSave before showing the error.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.mvp.contract.CreativeSaveContract;
import com.dalreno.tule.mvp.model.CreativeSaveModelImpl;

import java.util.HashMap;

/**
 * 创意保存presenter
 */

public class CreativeSavePresenterImpl extends BasePresenterImpl<CreativeSaveContract.View, CreativeSaveContract.Model> implements CreativeSaveContract.Presenter {
    public CreativeSavePresenterImpl(CreativeSaveContract.View view) {
        super(view);
    }

    @Override
    public CreativeSaveContract.Model createModel() {
        return new CreativeSaveModelImpl();
    }

    /**
     * The map is sent as given. The string body of a successful response is not read, and vJoin is
     * called with no arguments.
     */
    @Override
    public void pJoin(Context context, HashMap<String, Object> map) {
        view.showLoading(true, 0.85f, false, false, context.getString(R.string.string_submitting_creative));
        model.mJoin(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.hideLoading();
                view.vJoin();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.hideLoading();
                view.doPrompt(errorMessage);
            }
        }, map);
    }

    /**
     * Unlike pJoin, this call passes a different numeric value to showLoading and uses a different
     * string resource for its message.
     */
    @Override
    public void pSave(Context context, SaveImgBean bean) {
        view.showLoading(true, 0f, false, false, context.getString(R.string.string_saving_product));
        model.mSave(new CommonObserver<BaseObjectModel<SaveImgBean>>(new TypeToken<BaseObjectModel<SaveImgBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<SaveImgBean> model) {
                view.hideLoading();
                view.vSave(model.body);
            }

            // fSave runs before doPrompt, so the view is told the save failed before the error
            // message appears.
            @Override
            public void onError(int errorCode, String errorMessage) {
                view.hideLoading();
                view.fSave();
                view.doPrompt(errorMessage);
            }
        }, bean);
    }
}
