/*
 * Fetches system information through the model and hands the parsed SystemBean body to the view,
 * prompting with the server message on failure.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.mvp.contract.CustomizedContract;
import com.dalreno.tule.mvp.model.CustomizedModelImpl;

public class CustomizedPresenterImpl extends BasePresenterImpl<CustomizedContract.View, CustomizedContract.Model> implements CustomizedContract.Presenter {

    public CustomizedPresenterImpl(CustomizedContract.View view) {
        super(view);
    }

    @Override
    public CustomizedContract.Model createModel() {
        return new CustomizedModelImpl();
    }

    @Override
    public void pGetSystemInfo() {
        // The loading indicator is shown with an empty message before the request, and both
        // callbacks hide it, so it is cleared after either outcome.
        view.showLoading(false, 0f, false, false, "");
        // mGetSystemInfo takes only the observer; no token or parameters go with this request.
        model.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<SystemBean> model) {
                view.hideLoading();
                view.vGetSystemInfo(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }
        });
    }
}
