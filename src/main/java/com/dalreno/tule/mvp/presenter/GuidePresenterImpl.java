/*
 * Loads the guide entries for one step. pGetGuideList shows a loading prompt, then asks the model
 * for a BaseListModel of GuideBean keyed by stepId. The observer passes the body to the view, or
 * on failure shows the message and signals the failure.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.mvp.contract.GuideContract;
import com.dalreno.tule.mvp.model.GuideModelImpl;

public class GuidePresenterImpl extends BasePresenterImpl<GuideContract.View, GuideContract.Model> implements GuideContract.Presenter {


    public GuidePresenterImpl(GuideContract.View view) {
        super(view);
    }

    @Override
    public GuideContract.Model createModel() {
        return new GuideModelImpl();
    }

    @Override
    public void pGetGuideList(Context _activity, String stepId) {
        // The Context is needed only to resolve string_loading_guide for the prompt.
        view.          showLoading(true, 0, false, false, _activity.getString(R.string.string_loading_guide));
        // The TypeToken names BaseListModel<GuideBean>, which matches the response type that
        // onSuccess receives.
        model.mGetGuideList(new CommonObserver<BaseListModel<GuideBean>>(new TypeToken<BaseListModel<GuideBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseListModel<GuideBean> response) {
                view.hideLoading();
                view.            vGetGuideList(response.body);
            }

            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.            doPrompt(message);
                // After the message is shown, this separate no-argument hook lets the view handle
                // the failed load beyond the prompt.
                view.            fGetGuideList();
            }
        }, stepId);
    }
}
