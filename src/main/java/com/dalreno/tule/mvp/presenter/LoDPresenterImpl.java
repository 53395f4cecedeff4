/*
 * Fetches an address for a uuid through LoDModelImpl and shows a loading indicator while the
 * request runs. It then passes the AddressBean back to the view, or on failure the error message
 * together with an fGetAddress call.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.mvp.contract.LoDContract;
import com.dalreno.tule.mvp.model.LoDModelImpl;

public class LoDPresenterImpl extends BasePresenterImpl<LoDContract.View, LoDContract.Model> implements LoDContract.Presenter {

    public LoDPresenterImpl(LoDContract.View view) {
        super(view);
    }

    @Override
    public LoDContract.Model createModel() {
        return new LoDModelImpl();
    }

    @Override
    public void pGetAddress(String uuid) {
        // Unlike the home activity request, this one shows the indicator with an empty message.
        // Both callbacks below call hideLoading, so the indicator closes on either outcome.
        view.showLoading(false, 0f, false, false, "");
        model.mGetAddress(new CommonObserver<BaseObjectModel<AddressBean>>(new TypeToken<BaseObjectModel<AddressBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<AddressBean> response) {
                view.vGetAddress(response.body);
                view.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
                view.hideLoading();
                view.fGetAddress();
            }
        }, uuid);
    }

}
