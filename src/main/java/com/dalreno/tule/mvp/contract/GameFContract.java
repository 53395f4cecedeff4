/*
 * Holds the same detail, list and like calls as ChallengeFContract, plus a join request built from
 * a parameter map. Each Model call reports a raw ResponseBody to an RxJava Observer, and the View
 * gets a ChallengeDetailBean or a ChallengeListBean.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ChallengeDetailBean;
import com.dalreno.tule.entity.ChallengeListBean;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.ResponseBody;

public interface GameFContract {
    interface Model extends BaseContract.BaseModel {
        void mGetDetail(Observer<ResponseBody> observer, String requestTag);
        void mGetList(Observer<ResponseBody> observer, String requestTag, int requestId);
        void mJoin(Observer<ResponseBody> observer, HashMap<String, Object> params);
        void mThumbUp(Observer<ResponseBody> observer, String requestTag, int requestId);
    }

    interface View extends BaseContract.BaseView {
        void fGetDetail();
        /**
         * fGetDetail and fGetList take no arguments, unlike vGetDetail and vGetList, which carry
         * beans.
         */
        void fGetList();
        void vGetDetail(ChallengeDetailBean bean);
        void vGetList(ChallengeListBean beans);
        void vJoin();
        void vThumbUp(ChallengeListBean.RecordsBean record, int position, String requestTag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetDetail(String requestTag);
        void pGetList(String requestTag, int requestId);
        /**
         * pJoin alone adds an Android Context, which mJoin does not receive.
         */
        void pJoin(Context context, HashMap<String, Object> params);
        /**
         * record and position skip mThumbUp and return to the View through vThumbUp, together with
         * requestTag.
         */
        void pThumbUp(ChallengeListBean.RecordsBean record, int position, String requestTag, int requestId);
    }
}
