/*
 * Declares the same phone login roles as a code request, login, guide list, sign record and system
 * info, and adds a WeChat login driven by a parameter map. As in the other login contracts,
 * pGetSign takes a UserBean that mGetSign does not receive, and that bean is returned with the
 * CooperationBean in vGetSign. Login, sign and WeChat login each have a callback that takes a
 * String msg.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.entity.LoginBean;
import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.UserBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public interface PhoneLoginFContract {
    interface Model extends BaseContract.BaseModel {
        void mGetCode(Observer<ResponseBody> observer, String phone, String type);
        void mLogin(Observer<ResponseBody> observer, LoginBean loginBean);
        void mGetGuideList(Observer<ResponseBody> observer, String panelName);//引导
        void mGetSign(Observer<ResponseBody> observer);
        /**
         * params is a free-form map, unlike mLogin, which takes a typed LoginBean.
         */
        void mWxLogin(Observer<ResponseBody> observer, Map<String,Object> params);
        void mGetSystemInfo(Observer<ResponseBody> observer);
    }
    interface View extends BaseContract.BaseView {
        void vGetCode();
        void showCodeTime(int time);
        void vLogin(UserBean userBean);
        /**
         * WeChat login hands the View the same UserBean type as phone login.
         */
        void vWxLogin(UserBean userBean);
        void vGetGuideList(List<GuideBean> guideBeans);
        void fGetGuideList();
        /**
         * The UserBean here is the one passed to pGetSign, carried by the Presenter since mGetSign
         * does not take it.
         */
        void vGetSign(CooperationBean cooperationBean, UserBean userBean);
        void fLogin(String msg);
        void fGetSign(String msg);
        void fWxLogin(String msg);
        void vGetSystemInfo(SystemBean systemBean);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetCode(Context context, String phone, String type);
        void pLogin(Context context, LoginBean loginBean);
        void pGetGuideList(Context context, String panelName);//引导
        /**
         * Takes a Context and a UserBean; only the Context-free Observer reaches the Model.
         */
        void pGetSign(Context context, UserBean userBean);
        void pWxLogin(Context context, Map<String,Object> params);
        void pGetSystemInfo();
    }
}
