/*
 * Declares the roles for phone login. It sends a code, logs in with a LoginBean, loads a guide
 * list, fetches a sign record and loads system info. Most requests pair a Presenter call with the
 * Model call of the same name. pGetSign also takes a UserBean that the Model never sees and that
 * comes back in vGetSign.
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

import okhttp3.ResponseBody;

public interface PhoneLoginContract {
    interface Model extends BaseContract.BaseModel {
        void mGetCode(Observer<ResponseBody> observer, String phone, String type);
        void mLogin(Observer<ResponseBody> observer, LoginBean loginBean);
        void mGetGuideList(Observer<ResponseBody> observer, String panelName);//引导
        void mGetSign(Observer<ResponseBody> observer);
        void mGetSystemInfo(Observer<ResponseBody> observer);
    }
    interface View extends BaseContract.BaseView {
        void vGetCode();
        /**
         * No Model or Presenter method is paired with this callback by name.
         */
        void showCodeTime(int time);
        void vLogin(UserBean userBean);
        void vGetGuideList(List<GuideBean> guideBeans);
        void fGetGuideList();
        void vGetSign(CooperationBean cooperationBean, UserBean userBean);
        /**
         * fLogin and fGetSign both take a String msg, while fGetGuideList takes nothing.
         */
        void fLogin(String msg);
        void fGetSign(String msg);
        void vGetSystemInfo(SystemBean systemBean);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetCode(Context context, String phone, String type);
        void pLogin(Context context, LoginBean loginBean);
        void pGetGuideList(Context context, String panelName);//引导
        /**
         * userBean is not passed to mGetSign, so a Presenter has to hold it and hand it to
         * vGetSign together with the CooperationBean.
         */
        void pGetSign(Context context, UserBean userBean);
        void pGetSystemInfo();
    }
}
