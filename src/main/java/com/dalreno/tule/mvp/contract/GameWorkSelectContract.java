/*
 * Lists works as a MyWorksListBean and joins using a parameter map: Model calls report raw
 * ResponseBody data to an RxJava Observer, and vJoin gets back a requestTag.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.MyWorksListBean;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.ResponseBody;

public interface GameWorkSelectContract {
    interface Model extends BaseContract.BaseModel {
        void mGetList(Observer<ResponseBody> observer, int requestId);
        void mJoin(Observer<ResponseBody> observer, HashMap<String, Object> params);
    }

    interface View extends BaseContract.BaseView {
        void vGetList(MyWorksListBean bean);
        void vJoin(String requestTag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetList(int requestId);
        /**
         * pJoin is the only Presenter call that takes an Android Context.
         */
        void pJoin(Context context, HashMap<String, Object> params);
    }
}
