/*
 * Declares the roles for editing profile settings, reloading a user and binding a WeChat account.
 * Both edit and bind send a free-form parameter map and report back a String result, while the
 * user lookup returns a UserBean.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.UserBean;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface MineSettingContract {
    interface Model extends BaseContract.BaseModel {
        /**
         * params is an untyped String-to-Object map, so its keys are set by whoever builds it.
         */
        void mEdit(Observer<ResponseBody> observer, Map<String,Object> params);
        void mGetUser(Observer<ResponseBody> observer, String userId);
        void mWeChatBinding(Observer<ResponseBody> observer,Map<String,Object> params);

    }
    interface View extends BaseContract.BaseView {
        /**
         * Edit and bind both report a plain String result, not a typed bean.
         */
        void vEdit(String result);
        void vGetUser(UserBean userBean);
        void vWeChatBinding(String result);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pEdit(Map<String,Object> params);
        void pGetUser(String userId);
        void pWeChatBinding(Map<String,Object> params);
    }
}
