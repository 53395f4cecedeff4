/*
 * Fetches the main screen's data: an activity, banners, system info, template tabs and the user.
 * Each request goes through the model with a CommonObserver that hands the response body to the
 * matching view callback. Only pGetActivity shows and hides a loading indicator, while the other
 * requests run without one and only prompt the message on error. pGetUser also stores the fetched
 * user through AppHelper.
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
import com.dalreno.tule.entity.TemplateTabBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.MainFContract;
import com.dalreno.tule.mvp.model.MainFModelImpl;

public class MainFPresenterImpl extends BasePresenterImpl<MainFContract.View, MainFContract.Model> implements MainFContract.Presenter {
    public MainFPresenterImpl(MainFContract.View view) {
        super(view);
    }


    @Override
    public MainFContract.Model createModel() {
        return new MainFModelImpl();
    }


    @Override
    public void pGetActivity(Context context, String id) {
        // Loading is hidden in both callbacks before the view gets the result or the prompt, so
        // the indicator never stays up after a reply.
        view.showLoading(true,0.0f,false, false, context.getString(R.string.string_loading));
        model.mGetActivity(new CommonObserver<BaseObjectModel<ActivityBean>>(new TypeToken<BaseObjectModel<ActivityBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<ActivityBean> model) {
                view.hideLoading();
                view.vGetActivity(model.body);
            }

            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        },id);
    }

    @Override
    public void pGetBanner(String id) {
        // No loading indicator is shown here, so on failure the user sees only the prompted
        // message.
        model.mGetBanner(new CommonObserver<BaseListModel<BannerBean>>(new TypeToken<BaseListModel<BannerBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseListModel<BannerBean> model) {
                view.vGetBanner(model.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        },id);
    }

    @Override
    public void pGetSystemInfo() {
        // The model call takes only the observer, since this request needs no id.
        model.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<SystemBean> model) {
                view.vGetSystemInfo(model.body);

            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        });
    }

    @Override
    public void pGetTabs() {
        // Passing the list envelope's type through TypeToken keeps the element type
        // TemplateTabBean available at runtime for parsing.
        model.mGetTabs(new CommonObserver<BaseListModel<TemplateTabBean>>(new TypeToken<BaseListModel<TemplateTabBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseListModel<TemplateTabBean> model) {
                view.vGetTabs(model.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        });
    }

    @Override
    public void pGetUser(String id) {
        model.mGetUser(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<UserBean> model) {
                // The user is stored through AppHelper before the view is told, the same order
                // pRegister uses.
                AppHelper.putUser(model.body);
                view.vGetUser(model.body);
            }

            @Override
            public void onError(int code, String message) {
            view.doPrompt(message);
            }
        },id);
    }


}
