/*
 * Declares view, presenter and model roles for binding a phone number: sending a code, loading a
 * guide list, fetching a sign and binding. Presenter calls take a Context and map to model calls
 * that give raw responses to an observer. The view has success callbacks with parsed beans and
 * failure-style callbacks that carry a message or nothing.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.UserBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public interface WxBindPhoneContract {

    interface View extends BaseContract.BaseView {
        /**
         * Receives an int time value. No matching presenter or model method is declared for it in
         * this contract.
         */
        void showCodeTime(int time);

        void vGetGuideList(List<GuideBean> list);

        void vGetCode();

        /**
         * Receives both a CooperationBean and the UserBean, so the view gets back the user that
         * was passed to pGetSign.
         */
        void vGetSign(CooperationBean cooperation, UserBean user);

        void vBind(UserBean user);

        void fBind(String msg);

        void fGetGuideList();

        void fGetSign(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetCode(Context context, String phone, String event);

        void pGetGuideList(Context context, String type);

        /**
         * The UserBean is not forwarded to the model, because mGetSign takes only the observer.
         */
        void pGetSign(Context context, UserBean user);

        /**
         * The params map is handed as-is to mBind, together with the observer.
         */
        void pBind(Context context, Map<String, Object> params);
    }

    interface Model extends BaseContract.BaseModel {
        void mGetCode(Observer<ResponseBody> observer, String phone, String event);

        void mGetGuideList(Observer<ResponseBody> observer, String type);

        void mGetSign(Observer<ResponseBody> observer);

        void mBind(Observer<ResponseBody> observer, Map<String, Object> params);
    }

}
