/*
 * Gathers data from six requests: list, banner, user, tabs, hot list and activity. Each Model call
 * reports a raw ResponseBody to an RxJava Observer. Each request has a View callback that receives
 * the matching typed bean, while fGetList carries no data.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ActivityBean;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.CreativeTabsBean;
import com.dalreno.tule.entity.TemplateHBean;
import com.dalreno.tule.entity.TemplateListBean;
import com.dalreno.tule.entity.UserBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface HomeContract {
    interface Model extends BaseContract.BaseModel {
        void mGetList(Observer<ResponseBody> observer, int requestId, String requestTag);
        void mGetBanner(Observer<ResponseBody> observer, String requestTag);
        void mGetUser(Observer<ResponseBody> observer, String requestTag);
        /**
         * mGetTabs and mGetHotList take no requestTag, unlike the other four Model calls.
         */
        void mGetTabs(Observer<ResponseBody> observer);
        void mGetHotList(Observer<ResponseBody> observer);
        void mGetActivity(Observer<ResponseBody> observer, String requestTag);
    }

    interface View extends BaseContract.BaseView {
        void vGetList(TemplateListBean beans);
        void vGetBanner(List<BannerBean> beans);
        void vGetUser(UserBean bean);
        void fGetList();
        void vGetTabs(CreativeTabsBean bean);
        void vGetHotList(TemplateHBean bean);
        void vGetActivity(ActivityBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetList(int requestId, String requestTag);
        void pGetBanner(String requestTag);
        void pGetUser(String requestTag);
        void pGetTabs();
        void pGetHotList();
        /**
         * pGetActivity is the only Presenter call that takes an Android Context.
         */
        void pGetActivity(Context context, String requestTag);
    }
}
