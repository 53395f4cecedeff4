/*
 * Declares the roles for loading a sign record, reporting active users and fetching an unread
 * count. None of the requests take arguments beyond the Observer, and pGetSign is the only
 * Presenter call that needs a Context.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface MainContract {
    interface Model extends BaseContract.BaseModel {
        void mGetSign(Observer<ResponseBody> observer);
        /**
         * The request has no parameters, and vActiveUsers gets no data back.
         */
        void mActiveUsers(Observer<ResponseBody> observer);
        void mGetUnread(Observer<ResponseBody> observer);
    }
    interface View extends BaseContract.BaseView {
        void vGetSign(CooperationBean cooperationBean);
        void fGetSign();
        void vActiveUsers();
        /**
         * The unread count reaches the View as a String, not a number.
         */
        void vGetUnread(String unread);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetSign(Context context);
        void pActiveUsers();
        void pGetUnread();
    }
}
