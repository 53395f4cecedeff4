/*
 * Drives a screen that loads an activity by id, a banner list by ad id, system info and a type
 * list, each through one model call whose observer forwards the response body to a matching view
 * callback. Responses are decoded via Gson TypeTokens: activity and system info as BaseObjectModel
 * wrappers, banners and types as BaseListModel wrappers. Only the activity and system-info
 * requests show a loading indicator, and both hide it before delivering a result or an error
 * prompt. Banner and type failures just show the message.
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
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.WineProTypeBean;
import com.dalreno.tule.mvp.contract.WineProCenterContract;
import com.dalreno.tule.mvp.model.WineProCenterModelImpl;

public class WineProCenterPresenterImpl
        extends BasePresenterImpl<WineProCenterContract.View, WineProCenterContract.Model>
        implements WineProCenterContract.Presenter {


    public WineProCenterPresenterImpl(WineProCenterContract.View view) {
        super(view);
    }

    @Override
    public WineProCenterContract.Model createModel() {
        return new WineProCenterModelImpl();
    }

    @Override
    public void pGetActivity(Context mContext, String activityid) {
        // The loading text comes from the supplied Context; the hideLoading call in each callback
        // below must stay paired with this call.
        view.showLoading(true, 0, false, false, mContext.getString(R.string.string_loading));

        model.mGetActivity(
                new CommonObserver<BaseObjectModel<ActivityBean>>(new TypeToken<BaseObjectModel<ActivityBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(BaseObjectModel<ActivityBean> baseObjectModel) {
                        view.hideLoading();
                        view.vGetActivity(baseObjectModel.body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.hideLoading();
                        view.doPrompt(errorMsg);
                    }
                }, activityid);
    }

    @Override
    public void pGetBanner(String adid) {
        // No loading indicator is shown for banners, and on failure only the message is prompted;
        // vGetBanner is not called.
        model.mGetBanner(
                new CommonObserver<BaseListModel<BannerBean>>(new TypeToken<BaseListModel<BannerBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(BaseListModel<BannerBean> baseListModel) {
                        view.vGetBanner(baseListModel.body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.doPrompt(errorMsg);
                    }
                }, adid);
    }

    @Override
    public void pGetSystemInfo() {
        // Unlike pGetActivity, this passes false as the first flag and no message text, but it
        // still relies on hideLoading in both callbacks below.
        view.showLoading(false, 0, false, false, "");
        model.mGetSystemInfo(
                new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(BaseObjectModel<SystemBean> baseObjectModel) {
                        view.hideLoading();
                        view.vGetSystemInfo(baseObjectModel.body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.hideLoading();
                        view.doPrompt(errorMsg);
                    }
                });
    }

    @Override
    public void pGetType() {
        // The type list request takes no arguments; the list wrapper's body goes to vGetType
        // without further unwrapping.
        model.mGetType(
            new CommonObserver<BaseListModel<WineProTypeBean>>(new TypeToken<BaseListModel<WineProTypeBean>>(){}.getType()) {
                @Override
                public void onSuccess(BaseListModel<WineProTypeBean> baseListModel) {
                    view.vGetType(baseListModel.body);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    view.doPrompt(errorMsg);
                }
            });
    }
}
