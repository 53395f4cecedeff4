/*
 * Handles two detail lookups, a delete, a like, a join and a game work save for a creative item.
 * Each Model call sends its raw ResponseBody to an RxJava Observer. The lookups deliver a
 * CreativeDetailBean, while vDel, vThumbUp, vJoin and vGameWorkSave receive only a requestTag.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.CreativeDetailBean;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public interface GameWorkDetailContract {
    interface Model extends BaseContract.BaseModel {
        void mGetCapDetail(Observer<ResponseBody> observer, String requestTag);
        void mGetWorkDetail(Observer<ResponseBody> observer, String requestTag);
        void mDel(Observer<ResponseBody> observer, String requestTag);
        void mThumbUp(Observer<ResponseBody> observer, String requestTag, int requestId);
        void mJoin(Observer<ResponseBody> observer, HashMap<String, Object> params);
        void mGameWorkSave(Observer<ResponseBody> observer, Map<String, Object> params);
    }

    interface View extends BaseContract.BaseView {
        /**
         * This callback takes a position besides requestTag, yet no Presenter or Model method here
         * has a position parameter.
         */
        void fGameWorkSave(String requestTag, int position);
        void vGetCapDetail(CreativeDetailBean bean);
        void vGetWorkDetail(CreativeDetailBean bean);
        void vDel(String requestTag);
        void vThumbUp(String requestTag);
        void vJoin(String requestTag);
        void vGameWorkSave(String requestTag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetCapDetail(String requestTag);
        void pGetWorkDetail(String requestTag);
        void pDel(String requestTag);
        void pThumbUp(String requestTag, int requestId);
        void pJoin(Context context, HashMap<String, Object> params);
        /**
         * pJoin and pGameWorkSave take an Android Context; pJoin requires a HashMap while
         * pGameWorkSave accepts any Map, matching the types of mJoin and mGameWorkSave.
         */
        void pGameWorkSave(Context context, Map<String, Object> params);
    }
}
