/*
 * Declares view, presenter and model roles for three requests: a time list, a time album and
 * system info. Each presenter call maps to a model call that hands the raw response to an
 * observer. Each view callback receives the matching parsed bean.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.TimeAlbumBean;
import com.dalreno.tule.entity.TimeListBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface TimeContract {
    interface View extends BaseContract.BaseView {
        void vGetList(List<TimeListBean> time);

        void vGetTimeAlbum(TimeAlbumBean timeAlbum);

        void vGetSystemInfo(SystemBean system);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * The Context passed here is not part of the model signature, because mGetList takes only
         * the observer and an int id. The value named dateId here arrives there as id.
         */
        void pGetList(Context context, int dateId);

        void pGetTimeAlbum(Context context);

        void pGetSystemInfo();
    }

    interface Model extends BaseContract.BaseModel {
        void mGetList(Observer<ResponseBody> observer, int id);

        /**
         * Takes only the observer, because neither this request nor mGetSystemInfo has any
         * parameters.
         */
        void mGetTimeAlbum(Observer<ResponseBody> observer);

        void mGetSystemInfo(Observer<ResponseBody> observer);
    }

}
