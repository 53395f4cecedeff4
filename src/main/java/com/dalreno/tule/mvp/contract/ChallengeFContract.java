/*
 * Serves a detail section, a list and a per-record like: each Model call reports a raw
 * ResponseBody to an RxJava Observer. The View gets a ChallengeDetailBean or a ChallengeListBean
 * from these calls.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ChallengeDetailBean;
import com.dalreno.tule.entity.ChallengeListBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface ChallengeFContract {
    interface Model extends BaseContract.BaseModel {
        void mGetDetail(Observer<ResponseBody> observer, String requestTag);
        void mGetList(Observer<ResponseBody> observer, String requestTag, int requestId);
        void mThumbUp(Observer<ResponseBody> observer, String requestTag, int requestId);
    }

    interface View extends BaseContract.BaseView {
        /**
         * Unlike vGetDetail, this callback takes no arguments, so it carries no detail data.
         */
        void fGetDetail();
        void vGetDetail(ChallengeDetailBean bean);
        void vGetList(ChallengeListBean beans);
        void vThumbUp(ChallengeListBean.RecordsBean record, int position, String requestTag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetDetail(String requestTag);
        void pGetList(String requestTag, int requestId);
        /**
         * record and position have no counterpart in mThumbUp, which takes only requestTag and
         * requestId. vThumbUp takes record, position and requestTag, so these values reach the
         * View without passing through the Model.
         */
        void pThumbUp(ChallengeListBean.RecordsBean record, int position, String requestTag, int requestId);
    }
}
