/*
 * Declares the roles for loading, deleting and saving one work. Load and delete take a work id,
 * and save takes a parameter map plus a Context. Delete reports a message, and save reports
 * nothing.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.CreativeDetailBean;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public interface MyWorkDetailContract {
    interface Model extends BaseContract.BaseModel {
        void mGetCapDetail(Observer<ResponseBody> observer, String workId);
        void mDel(Observer<ResponseBody> observer, String workId);
        /**
         * params is a free-form map, unlike the id-based load and delete requests.
         */
        void mSave(Observer<ResponseBody> observer, Map<String,Object> params);

    }
    interface View extends BaseContract.BaseView {
        void vGetCapDetail(CreativeDetailBean creativeDetailBean);
        void vDel(String message);
        /**
         * Takes no arguments, so the View learns only that the save finished.
         */
        void vSave();
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetCapDetail(String workId);
        void pDel(String workId);
        void pSave(Context context, Map<String,Object> params);
    }
}
