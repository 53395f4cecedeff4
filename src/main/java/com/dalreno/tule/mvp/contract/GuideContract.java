/*
 * Fetches guide entries as a GuideBean list: the Model reports the raw ResponseBody to an RxJava
 * Observer, and fGetGuideList carries no data.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.GuideBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface GuideContract {
    interface Model extends BaseContract.BaseModel {
        void mGetGuideList(Observer<ResponseBody> observer, String type);
    }

    interface View extends BaseContract.BaseView {
        void fGetGuideList();
        void vGetGuideList(List<GuideBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * This String is named operator here but type in mGetGuideList, and only this Presenter
         * side takes an Android Context.
         */
        void pGetGuideList(Context context, String operator);
    }
}
