/*
 * Drives the home screen's requests. Each p-method hands an anonymous CommonObserver, built with a
 * Gson TypeToken of the expected response type, to the HomeModelImpl from createModel. The
 * observer's onSuccess passes response.body to the matching view method, and onError shows the
 * message through doPrompt. User data is also saved through AppHelper, and the tabs list is
 * wrapped in a CreativeTabsBean. The listRequest counter is the only state shared between calls;
 * it is used to drop stale list answers.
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
import com.dalreno.tule.entity.CreativeTabsBean;
import com.dalreno.tule.entity.TemplateHBean;
import com.dalreno.tule.entity.TemplateListBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.HomeContract;
import com.dalreno.tule.mvp.model.HomeModelImpl;

/**
 * Description: <首页部分请求/><br>
 */
public class HomePresenterImpl extends BasePresenterImpl<HomeContract.View, HomeContract.Model> implements HomeContract.Presenter {

    /** Counts the list requests, so that only the latest one's answer reaches the view. */
    private int listRequest;

    public HomePresenterImpl(HomeContract.View view) {
        super(view);
    }

    @Override
    public HomeContract.Model createModel() {
        return new HomeModelImpl();
    }

    @Override
    public void pGetUser(String uuid) {
        // The anonymous TypeToken subclass keeps the full generic type BaseObjectModel<UserBean>
        // at run time, which plain Java generics would erase, and hands it to the observer's
        // constructor; every request below uses the same pattern.
        model.mGetUser(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<UserBean> response) {
                // The user is stored through AppHelper first, and then the same body goes to the
                // view.
                AppHelper.putUser(response.body);
                view.vGetUser(response.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        }, uuid);
    }

    @Override
    public void pGetActivity(Context context, String type) {
        // The loading indicator opens before the request starts, and both callbacks close it, so
        // it does not stay open after a success or a failure.
        view.showLoading(true, 0f, false, false, context.getString(R.string.string_loading));

        model.mGetActivity(new CommonObserver<BaseObjectModel<ActivityBean>>(new TypeToken<BaseObjectModel<ActivityBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<ActivityBean> response) {
                view.hideLoading();
                view.vGetActivity(response.body);
            }

            @Override
            public void onError(int code, String message) {
                // The error path also closes the indicator before it shows the message.
                view.hideLoading();
                view.doPrompt(message);
            }
        }, type);
    }

    @Override
    public void pGetBanner(String type) {
        model.mGetBanner(new CommonObserver<BaseListModel<BannerBean>>(new TypeToken<BaseListModel<BannerBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseListModel<BannerBean> response) {
                view.vGetBanner(response.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        }, type);
    }

    @Override
    public void pGetHotList() {
        model.mGetHotList(new CommonObserver<BaseObjectModel<TemplateHBean>>(new TypeToken<BaseObjectModel<TemplateHBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<TemplateHBean> response) {
                view.vGetHotList(response.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        });
    }

    @Override
    public void pGetTabs() {
        model.mGetTabs(new CommonObserver<BaseListModel<CreativeTabsBean.TypeListBean>>(new TypeToken<BaseListModel<CreativeTabsBean.TypeListBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseListModel<CreativeTabsBean.TypeListBean> response) {
                // The endpoint answers with a bare list of TypeListBean, while vGetTabs takes a
                // CreativeTabsBean, so a new bean is built around the list.
                CreativeTabsBean tabs = new CreativeTabsBean();
                tabs.setTypeList(response.body);
                view.vGetTabs(tabs);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        });
    }

    @Override
    public void pGetList(int pageNum, String type) {
        // Each call takes the next number. For example, if calls for tabs A and then B get 1 and
        // 2, then listRequest is already 2 when A's answer arrives, so A's answer is ignored in
        // onSuccess.
        final int request = ++listRequest;
        model.mGetList(new CommonObserver<BaseObjectModel<TemplateListBean>>(new TypeToken<BaseObjectModel<TemplateListBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<TemplateListBean> response) {
                // The answer to a list that a later request replaced (another tab) is dropped.
                if (request != listRequest) return;
                view.vGetList(response.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
                // After the prompt, fGetList gives the view a separate failure callback for the
                // failed page.
                view.fGetList();
            }
        }, pageNum, type);
    }
}
