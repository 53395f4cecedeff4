/*
 * Drives an address-editing screen: each p-method asks the model for province, city or area lists,
 * saves an address map or deletes an address by id, and routes the reply back to the view. Every
 * request passes an anonymous CommonObserver whose onSuccess unwraps the response body into the
 * matching v-callback and whose onError hides loading and prompts with the server message. Loading
 * handling differs per call: pGetAreaById never shows the indicator but hides it on both outcomes,
 * while pGetCityById shows it and hides it only on error.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.ProvinceBean;
import com.dalreno.tule.mvp.contract.EditAddressContract;
import com.dalreno.tule.mvp.model.EditAddressModelImpl;

import java.util.Map;

public class EditAddressPresenterImpl extends BasePresenterImpl<EditAddressContract.View, EditAddressContract.Model> implements EditAddressContract.Presenter {

    public EditAddressPresenterImpl(EditAddressContract.View view) {
        super(view);
    }

    @Override
    public void pGetAreaById(String id) {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseListModel<ProvinceBean>, which erasure would otherwise drop, and hands it to the
        // observer.
        model.mGetAreaById(new CommonObserver<BaseListModel<ProvinceBean>>
                (new TypeToken<BaseListModel<ProvinceBean>>() {
                }.getType()) {

            @Override
            public void onSuccess(BaseListModel<ProvinceBean> beanBaseListModel) {
                // No showLoading call precedes this request, so this hides an indicator started
                // elsewhere, such as the one pGetCityById leaves visible after success.
                view.hideLoading();
                view.vGetAreaById(beanBaseListModel.body);
            }

            @Override
            public void onError(int status, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        }, id);
    }

    @Override
    public void pGetCityById(String id) {
        view.showLoading(true, 0.0F, false, false, "");
        model.mGetCityById(new CommonObserver<BaseListModel<ProvinceBean>>
                (new TypeToken<BaseListModel<ProvinceBean>>() {
                }.getType()) {

            @Override
            public void onSuccess(BaseListModel<ProvinceBean> beanBaseListModel) {
                // Success does not hide loading, so the indicator stays up until the error branch
                // or a later hideLoading call clears it.
                view.vGetCityById(beanBaseListModel.body);
            }

            @Override
            public void onError(int status, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        }, id);
    }

    @Override
    public void pGetProvince() {
        view.showLoading(true, 0.0F, false, false, "");
        model.mGetProvince(new CommonObserver<BaseListModel<ProvinceBean>>
                (new TypeToken<BaseListModel<ProvinceBean>>() {
                }.getType()) {

            @Override
            public void onSuccess(BaseListModel<ProvinceBean> beanBaseListModel) {
                view.hideLoading();
                view.vGetProvince(beanBaseListModel.body);
            }

            @Override
            public void onError(int status, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        });
    }

    @Override
    public void pSaveInfo(Map<String, Object> map) {
        view.showLoading(true, 0.0F, false, false, "");
        // The save reply is a BaseObjectModel<String> whose body string goes to vSaveInfo, and the
        // caller's map is handed straight to the model.
        model.mSaveInfo(new CommonObserver<BaseObjectModel<String>>
                (new TypeToken<BaseObjectModel<String>>() {
                }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<String> stringBaseObjectModel) {
                view.hideLoading();
                view.vSaveInfo(stringBaseObjectModel.body);
            }

            @Override
            public void onError(int status, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        }, map);
    }

    @Override
    public void pDelete(String id) {
        // Passes false and 0.85F as the first two arguments, unlike the true and 0.0F that the
        // other requests here pass.
        view.showLoading(false, 0.85F, false, false, "");
        model.mDelete(new CommonObserver<BaseObjectModel<String>>
                (new TypeToken<BaseObjectModel<String>>() {
                }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<String> stringBaseObjectModel) {
                view.hideLoading();
                // Reports the captured id parameter rather than anything from the response, so the
                // view learns which entry was removed while the reply body is ignored.
                view.vDelete(id);
            }

            @Override
            public void onError(int status, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        }, id);
    }


    @Override
    public EditAddressContract.Model createModel() {
        return new EditAddressModelImpl();
    }
}
