/*
 * Declares the roles for sending a phone code, logging in, registering and loading a guide list.
 * Each Presenter call takes a Context and matches a Model call. The Model hands back a raw
 * ResponseBody through an Observer, while the View callbacks take typed beans, so a Presenter
 * implementation sits between the two.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.entity.LoginBean;
import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.UserBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface LoginFContract {
    interface Model extends BaseContract.BaseModel {
        void mGetCode(Observer<ResponseBody> observer, String phone, String type);
        /**
         * Login and register take the same LoginBean, and both View callbacks receive a UserBean.
         */
        void mLogin(Observer<ResponseBody> observer, LoginBean loginBean);
        void mRegister(Observer<ResponseBody> observer, LoginBean loginBean);
        void mGetGuideList(Observer<ResponseBody> observer, String panelName);//引导
    }
    interface View extends BaseContract.BaseView {
        void vGetCode();
        /**
         * No Model or Presenter method is paired with this callback by name; it is the only one
         * here without such a pair.
         */
        void showCodeTime(int time);
        void vLogin(UserBean user);
        void vRegister(UserBean user);
        void vGetGuideList(List<GuideBean> guideBeans);
        void fGetGuideList();

    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetCode(Context context, String phone, String type);
        void pLogin(Context context, LoginBean loginBean);
        void pRegister(Context context, LoginBean loginBean);
        void pGetGuideList(Context context, String panelName);//引导
    }
}
