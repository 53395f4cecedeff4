/*
 * Fetches an image value through the model and passes the result to the view, showing a loading
 * indicator while the request runs.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.ShareContract;
import com.dalreno.tule.mvp.model.ShareModelImpl;

import java.util.Map;

public class SharePresenterImpl extends BasePresenterImpl<ShareContract.View, ShareContract.Model> implements ShareContract.Presenter {


    public SharePresenterImpl(ShareContract.View view) {
        super(view);
    }

    @Override
    public ShareContract.Model createModel() {
        return new ShareModelImpl();
    }

    @Override
    public void pGetImage(Context context, Map<String, Object> params) {
        // The loading indicator is shown with an empty message, and both callbacks below hide it
        // again.
        view.showLoading(true, 0.85f, false, false,"");
        // params goes to the model untouched; the observer's TypeToken keeps
        // BaseObjectModel<String> as its runtime type.
        model.mGetImage(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>(){}.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<String> stringBaseObjectModel) {
                view.hideLoading();
                // Only the String body of the response reaches the view.
                view.vGetImage(stringBaseObjectModel.body);
            }

            @Override
            public void onError(int code, String error) {
                view.hideLoading();
                view.doPrompt(error);
            }
        },params);
    }
}
