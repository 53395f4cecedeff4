/*
 * Declares view, presenter and model roles for a screen that loads four things: types, banners, an
 * activity and system info. Each presenter request has a model method of the same suffix, which
 * takes an observer for the raw response. Each view callback receives the parsed result: lists for
 * types and banners, and single beans for the activity and system info.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ActivityBean;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.WineProTypeBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface WineProCenterContract {
    interface View extends BaseContract.BaseView {

        void vGetType(List<WineProTypeBean> type);

        void vGetBanner(List<BannerBean> banner);

        void vGetActivity(ActivityBean activity);

        void vGetSystemInfo(SystemBean system);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pGetType();

        void pGetBanner(String id);

        /**
         * Only this presenter call takes a Context. The matching mGetActivity receives just the
         * observer and the id.
         */
        void pGetActivity(Context context,String id);

        void pGetSystemInfo();
    }

    interface Model extends BaseContract.BaseModel {

        /**
         * Takes no request parameters, the same as mGetSystemInfo. Only the banner and activity
         * requests carry an id.
         */
        void mGetType(Observer<ResponseBody> observer);

        void mGetBanner(Observer<ResponseBody> observer, String id);

        void mGetActivity(Observer<ResponseBody> observer,String id);

        void mGetSystemInfo(Observer<ResponseBody> observer);
    }

}
