/*
 * Feeds a screen from banner, activity and list requests: each Model call reports raw ResponseBody
 * data to an RxJava Observer. The View gets BannerBean items, an ActivityBean or a
 * CustomizedListBean, while fGetBanner carries no data.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ActivityBean;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.CustomizedListBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface CustomizedFContract {
    interface Model extends BaseContract.BaseModel {
        void mGetBanner(Observer<ResponseBody> observer, String requestTag);
        void mGetActivity(Observer<ResponseBody> observer, String requestTag);
        /**
         * Here requestId comes before requestTag, the same order pGetList uses.
         */
        void mGetList(Observer<ResponseBody> observer, int requestId, String requestTag);
    }

    interface View extends BaseContract.BaseView {
        void fGetBanner();
        void vGetBanner(List<BannerBean> beans);
        void vGetActivity(ActivityBean bean);
        void vGetList(CustomizedListBean beans);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetBanner(String requestTag);
        /**
         * pGetActivity is the only Presenter call that takes an Android Context.
         */
        void pGetActivity(Context context, String requestTag);
        void pGetList(int requestId, String requestTag);
    }
}
