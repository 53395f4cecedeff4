/*
 * Drives the login screen. Each p-method shows a loading state on the view and runs one model
 * request. On success it passes the response body to a v-callback; on failure it shows the message
 * through doPrompt. Login saves the returned token and user through AppHelper before the view is
 * notified. The sign request completes the returned cooperation bean with the caller's uid and
 * username before storing it. No countdown thread or other state is kept, and release() is not
 * overridden.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.WxLoginFContract;
import com.dalreno.tule.mvp.model.WxLoginFModelImpl;

import java.util.Map;

public class WxLoginFPresenterImpl extends BasePresenterImpl<WxLoginFContract.View, WxLoginFContract.Model> implements WxLoginFContract.Presenter {

    public WxLoginFPresenterImpl(WxLoginFContract.View obj) {
        super(obj);
    }

    @Override
    public WxLoginFContract.Model createModel() {
        return new WxLoginFModelImpl();
    }

    @Override
    public void pWxLogin(Context context, Map<String, Object> params) {
        view.showLoading(false, 0.5f, false, false, context.getString(R.string.string_login_ing));
        model.mWxLogin(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<UserBean> bean) {
                // The token and user are saved before vWxLogin runs, so they are already in
                // AppHelper when the view acts on the login.
                AppHelper.putToken(bean.body.getToken());
                AppHelper.putUser(bean.body);

                view.vWxLogin(bean.body);
                view.hideLoading();
            }

            @Override
            public void onError(int i, String msg) {
                // A login failure is only shown as a prompt; the view gets no other callback for
                // it.
                view.doPrompt(msg);
                view.hideLoading();
            }
        }, params);
    }

    @Override
    public void pGetSystemInfo() {
        view.showLoading(true, 0.0f, false, false, "");
        model.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<SystemBean> systemBean) {
                // Loading hides before the system info reaches vGetSystemInfo.
                view.hideLoading();
                view.vGetSystemInfo(systemBean.body);
            }

            @Override
            public void onError(int i, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }
        });
    }

    @Override
    public void pGetSign(Context context, String uid, String username) {
        view.showLoading(false, 0.5f, false, false, context.getString(R.string.string_getting_sign));
        model.mGetSign(new CommonObserver<BaseObjectModel<CooperationBean>>(new TypeToken<BaseObjectModel<CooperationBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CooperationBean> obj) {
                // The uid and username come straight from the caller rather than from a UserBean.
                // The app id is set to a fixed string, and vGetSign receives only the bean.
                obj.body.setApp_id("YOUR_COOPERATION_APP_ID");
                obj.body.setUid(uid);
                obj.body.setUsername(username);

                // The same completed bean goes through both putCoop and putCoopJson before the
                // view sees it.
                AppHelper.putCoop(obj.body);
                AppHelper.putCoopJson(obj.body);

                view.vGetSign(obj.body);
                view.hideLoading();
            }

            @Override
            public void onError(int i, String msg) {
                view.doPrompt(msg);
                view.hideLoading();
            }
        });
    }

    @Override
    public void pGetGuideList(Context context, String type) {
        view.showLoading(true, 0.0f, false, false, context.getString(R.string.string_loading_guide));
        model.mGetGuideList(new CommonObserver<BaseListModel<GuideBean>>(new TypeToken<BaseListModel<GuideBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseListModel<GuideBean> obj) {
                view.hideLoading();
                view.vGetGuideList(obj.body);
            }

            @Override
            public void onError(int i, String msg) {
                // On failure the view gets both the prompt and fGetGuideList, which takes no
                // message.
                view.hideLoading();
                view.doPrompt(msg);
                view.fGetGuideList();
            }
        }, type);
    }
}
