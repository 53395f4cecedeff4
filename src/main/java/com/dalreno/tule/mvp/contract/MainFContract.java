/*
 * Declares the roles for a screen that loads an activity by link, template tabs, a banner list for
 * a named panel, one user and system info. Each Presenter call forwards its arguments to the Model
 * call of the same name. The Model returns a raw ResponseBody through an Observer, and each View
 * callback takes the typed bean or list for that request.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ActivityBean;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.TemplateTabBean;
import com.dalreno.tule.entity.UserBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface MainFContract {
    interface Model extends BaseContract.BaseModel {
        void mGetActivity(Observer<ResponseBody> observer, String activityLink);
        void mGetTabs(Observer<ResponseBody> observer);
        /**
         * The banner list is chosen by panelName, and vGetBanner receives a List of BannerBean.
         */
        void mGetBanner(Observer<ResponseBody> observer, String panelName);
        void mGetUser(Observer<ResponseBody> observer, String userId);
        void mGetSystemInfo(Observer<ResponseBody> observer);
    }
    interface View extends BaseContract.BaseView {
        void vGetActivity(ActivityBean activityBean);
        void vGetTabs(List<TemplateTabBean> tabBeans);
        void vGetBanner(List<BannerBean> bannerBeans);
        void vGetUser(UserBean userBean);
        void vGetSystemInfo(SystemBean systemInfo);
    }
    interface Presenter extends BaseContract.BasePresenter {
        /**
         * Of the Presenter calls here, only pGetActivity takes a Context.
         */
        void pGetActivity(Context context, String activityLink);
        void pGetTabs();
        void pGetBanner(String panelName);
        void pGetUser(String userId);
        void pGetSystemInfo();
    }
}
