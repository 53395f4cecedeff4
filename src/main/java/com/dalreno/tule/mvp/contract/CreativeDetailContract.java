/*
 * Covers two detail lookups, a delete and a like for a creative item: each Model call sends its
 * raw ResponseBody to an RxJava Observer. Both lookups deliver a CreativeDetailBean to the View.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.CreativeDetailBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface CreativeDetailContract {
    interface Model extends BaseContract.BaseModel {
        void mGetCapDetail(Observer<ResponseBody> observer, String requestTag);
        void mGetWorkDetail(Observer<ResponseBody> observer, String requestTag);
        void mDel(Observer<ResponseBody> observer, String requestTag);
        void mThumbUp(Observer<ResponseBody> observer, String requestTag, int requestId);
    }

    interface View extends BaseContract.BaseView {
        void vGetCapDetail(CreativeDetailBean bean);
        void vGetWorkDetail(CreativeDetailBean bean);
        /**
         * vDel and vThumbUp receive only the requestTag and no parsed bean, so that tag is all the
         * View gets back from these two calls.
         */
        void vDel(String requestTag);
        void vThumbUp(String requestTag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetCapDetail(String requestTag);
        void pGetWorkDetail(String requestTag);
        void pDel(String requestTag);
        void pThumbUp(String requestTag, int requestId);
    }
}
