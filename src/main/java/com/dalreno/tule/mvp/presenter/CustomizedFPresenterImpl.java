/*
 * Drives a screen with three independent requests, each keyed by a token: activity info, a banner
 * list and a tab-specific list. Only pGetActivity shows and hides a loading indicator; the banner
 * and list calls update the view without one. Every error surfaces as a prompt, and the banner
 * call also reports its failure through fGetBanner.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.ActivityBean;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.CustomizedListBean;
import com.dalreno.tule.mvp.contract.CustomizedFContract;
import com.dalreno.tule.mvp.model.CustomizedFModelImpl;

public class CustomizedFPresenterImpl extends BasePresenterImpl<CustomizedFContract.View, CustomizedFContract.Model> implements CustomizedFContract.Presenter {

    public CustomizedFPresenterImpl(CustomizedFContract.View view) {
        super(view);
    }

    @Override
    public CustomizedFContract.Model createModel() {
        return new CustomizedFModelImpl();
    }

    @Override
    public void pGetActivity(Context mContext, String token) {
        // The loading message comes from a string resource, and both callbacks hide the indicator,
        // so it is cleared whether the request succeeds or fails.
        view.showLoading(true, 0f, false, false, mContext.getString(R.string.string_loading));
        model.mGetActivity(new CommonObserver<BaseObjectModel<ActivityBean>>(new TypeToken<BaseObjectModel<ActivityBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<ActivityBean> model) {
                view.hideLoading();
                view.vGetActivity(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }
        }, token);
    }

    @Override
    public void pGetBanner(String token) {
        model.mGetBanner(new CommonObserver<BaseListModel<BannerBean>>(new TypeToken<BaseListModel<BannerBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseListModel<BannerBean> model) {
                view.vGetBanner(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                // The view hears of the failure through fGetBanner before the error message is
                // prompted.
                view.fGetBanner();
                view.doPrompt(msg);
            }
        }, token);
    }

    @Override
    public void pGetList(int tabTag, String token) {
        // tabTag and token are passed to mGetList in that order, after the observer.
        model.mGetList(new CommonObserver<BaseObjectModel<CustomizedListBean>>(new TypeToken<BaseObjectModel<CustomizedListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CustomizedListBean> model) {
                view.vGetList(model.body);
            }

            // A list failure only prompts with the message; unlike pGetBanner, no failure callback
            // reaches the view.
            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, tabTag, token);
    }
}
