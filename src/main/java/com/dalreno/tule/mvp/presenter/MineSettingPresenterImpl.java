/*
 * Forwards settings-screen requests (profile edit, user fetch, WeChat binding) to the model and
 * routes each result back to the view. Each method gives the model an observer built with a Gson
 * TypeToken, so the response is parsed as BaseObjectModel of the expected body type. onSuccess
 * passes the body or message to the view, and onError shows the message through doPrompt. The two
 * user calls also write the result into the AppHelper user store before they notify the view.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.MineSettingContract;
import com.dalreno.tule.mvp.model.MineSettingModelImpl;

import java.util.Map;

public class MineSettingPresenterImpl extends BasePresenterImpl<MineSettingContract.View, MineSettingContract.Model> implements MineSettingContract.Presenter {

    public MineSettingPresenterImpl(MineSettingContract.View view) {
        super(view);
    }

    @Override
    public MineSettingContract.Model createModel() {
        return new MineSettingModelImpl();
    }

    @Override
    public void pEdit(Map<String, Object> queryMap) {
        model.mEdit(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<String> module) {
                view.vEdit(module.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        }, queryMap);
    }

    @Override
    public void pGetUser(String userId) {
        model.mGetUser(new CommonObserver<BaseObjectModel<UserBean>>(new  TypeToken<BaseObjectModel<UserBean>>(){}.getType()){

            @Override
            public void onSuccess(BaseObjectModel<UserBean> module) {
                // Stores the fetched user before calling the view, so anything the view reads from
                // AppHelper already sees the new data.
                AppHelper.putUser(module.body);
                view.vGetUser(module.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        },userId);
    }

    @Override
    public void pWeChatBinding(Map<String, Object> queryMap) {
        model.mWeChatBinding(new CommonObserver<BaseObjectModel<UserBean>>(new  TypeToken<BaseObjectModel<UserBean>>(){}.getType()){

            @Override
            public void onSuccess(BaseObjectModel<UserBean> module) {
                // Copies only the four WeChat profile fields from the response into the stored
                // user and saves it back, so every other stored field keeps its value. The view
                // gets the response message, not the body.
                UserBean user = AppHelper.getUser();
                user.setOpendId(module.body.getOpendId());
                user.setHeadImage(module.body.getHeadImage());
                user.setNickname(module.body.getNickname());
                user.setSex(module.body.getSex());
                AppHelper.putUser(user);
                view.vWeChatBinding(module.msg);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        }, queryMap);
    }
}
