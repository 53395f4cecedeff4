/*
 * Backs a customization form: it loads province, city and area lists and system info through the
 * model, then submits the filled-in map via pSave. Each request wraps the model call in an
 * anonymous CommonObserver typed by a Gson TypeToken, unwrapping the response body into the
 * matching view callback on success, and hiding loading and showing the server message on error.
 * Region lookups handle loading as in EditAddressPresenterImpl: area requests only hide the
 * indicator, and city requests show it and leave it up on success.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.ProvinceBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.mvp.contract.EnGrCustomizeContract;
import com.dalreno.tule.mvp.model.EnGrCustomizeModelImpl;

import java.util.Map;

public class EnGrCustomizePresenterImpl extends BasePresenterImpl<EnGrCustomizeContract.View, EnGrCustomizeContract.Model> implements EnGrCustomizeContract.Presenter {
    public EnGrCustomizePresenterImpl(EnGrCustomizeContract.View view) {
        super(view);
    }

    @Override
    public EnGrCustomizeContract.Model createModel() {
        return new EnGrCustomizeModelImpl();
    }

    @Override
    public void pGetAreaById(String id) {
        model.mGetAreaById(new CommonObserver<BaseListModel<ProvinceBean>>
                (new TypeToken<BaseListModel<ProvinceBean>>() {
                }.getType()) {

            @Override
            public void onSuccess(BaseListModel<ProvinceBean> beanBaseListModel) {
                // Hides an indicator this method never showed, such as the one pGetCityById keeps
                // visible after its success.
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
                // Success does not hide loading, so the indicator stays up until an error here or
                // a later hideLoading call.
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
    public void pGetSystemInfo() {
        // Unlike the region and save requests, this one passes false as the first showLoading
        // argument.
        view.showLoading(false, 0.0f, false, false, "");
        model.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(
                new TypeToken<BaseObjectModel<SystemBean>>() {
                }.getType()
        ) {
            @Override
            public void onSuccess(BaseObjectModel<SystemBean> beanBaseObjectModel) {
                view.hideLoading();
                // The SystemBean body is handed over as received, so a null body reaches
                // vGetSystemInfo unchanged.
                view.vGetSystemInfo(beanBaseObjectModel.body);
            }

            @Override
            public void onError(int status, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        });
    }

    @Override
    public void pSave(Context context, Map<String, Object> map) {
        // The context is used only to resolve the submit-in-progress message string, so it must be
        // non-null; the request itself depends on the map alone.
        view.showLoading(true, 0.0f, false, false, context.getString(R.string.string_submit_customize_ing));
        model.mSave(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>() {
                }.getType()
        ) {
            @Override
            public void onSuccess(BaseObjectModel<String> beanBaseObjectModel) {
                view.hideLoading();
                // vSave receives the server's string body, not the map that was submitted.
                view.vSave(beanBaseObjectModel.body);
            }

            @Override
            public void onError(int status, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        }, map);
    }
}
