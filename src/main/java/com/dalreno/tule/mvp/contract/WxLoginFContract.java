/*
 * Declares view, presenter and model roles for a login screen: login with a parameter map, a guide
 * list, a sign request and system info. Presenter calls map one-to-one onto model calls that
 * report raw responses to an observer. fGetGuideList is the one callback with no data.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.UserBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public interface WxLoginFContract {

    interface View extends BaseContract.BaseView {
        void vWxLogin(UserBean user);

        void vGetGuideList(List<GuideBean> list);

        void vGetSystemInfo(SystemBean system);

        /**
         * Unlike the bind-phone contract's vGetSign, this callback receives only the
         * CooperationBean, with no UserBean.
         */
        void vGetSign(CooperationBean cooperation);

        void fGetGuideList();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pWxLogin(Context context, Map<String, Object> params);

        void pGetGuideList(Context context, String guideType);

        /**
         * Phone and loginType stop at the presenter, because mGetSign takes only the observer.
         */
        void pGetSign(Context context,String phone,String loginType);

        void pGetSystemInfo();
    }

    interface Model extends BaseContract.BaseModel {
        void mWxLogin(Observer<ResponseBody> observer, Map<String, Object> params);

        void mGetGuideList(Observer<ResponseBody> observer, String guideType);

        void mGetSign(Observer<ResponseBody> observer);

        void mGetSystemInfo(Observer<ResponseBody> observer);
    }

}
