/*
 * Loads one page of WineProBean data through the model and hands the whole decoded response body
 * to the view, with no loading indicator.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.WineProBean;
import com.dalreno.tule.mvp.contract.WineProCenterFContract;
import com.dalreno.tule.mvp.model.WineProCenterFModelImpl;

public class WineProCenterFPresenterImpl
        extends BasePresenterImpl<WineProCenterFContract.View, WineProCenterFContract.Model>
        implements WineProCenterFContract.Presenter {

    public WineProCenterFPresenterImpl(WineProCenterFContract.View view) {
        super(view);
    }

    @Override
    public WineProCenterFContract.Model createModel() {
        return new WineProCenterFModelImpl();
    }

    @Override
    public void pGetList(final String type, final int page, final int planspacewithtypeid) {
        // Arguments reach the model after the observer in the order type, page,
        // planspacewithtypeid, each forwarded unchanged.
        model.mGetList(
                new CommonObserver<BaseObjectModel<WineProBean>>(new TypeToken<BaseObjectModel<WineProBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(BaseObjectModel<WineProBean> baseObjectModel) {
                        view.vGetList(baseObjectModel.body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Failure prompts the message and then calls fGetList, while success calls
                        // only vGetList, so view code that must run after every page load belongs
                        // in both callbacks.
                        view.doPrompt(errorMsg);
                        view.fGetList();
                    }
                }, type, page, planspacewithtypeid);
    }
}
