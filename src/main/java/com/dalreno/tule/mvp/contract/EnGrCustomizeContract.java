/*
 * Combines system info, saving a parameter map, and the same province, city and area lookups that
 * EditAddressContract declares. Each Model call reports a raw ResponseBody to an RxJava Observer.
 * The View gets a SystemBean, a requestTag after saving, and ProvinceBean lists for each region
 * level.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ProvinceBean;
import com.dalreno.tule.entity.SystemBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public interface EnGrCustomizeContract {
    interface Model extends BaseContract.BaseModel {
        void mGetSystemInfo(Observer<ResponseBody> observer);
        void mSave(Observer<ResponseBody> observer, Map<String, Object> params);
        void mGetProvince(Observer<ResponseBody> observer);
        void mGetCityById(Observer<ResponseBody> observer, String requestTag);
        void mGetAreaById(Observer<ResponseBody> observer, String requestTag);
    }

    interface View extends BaseContract.BaseView {
        void vGetSystemInfo(SystemBean bean);
        void vSave(String requestTag);
        void vGetProvince(List<ProvinceBean> beans);
        void vGetCityById(List<ProvinceBean> beans);
        void vGetAreaById(List<ProvinceBean> beans);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetSystemInfo();
        /**
         * pSave is the only Presenter call here that takes an Android Context.
         */
        void pSave(Context context, Map<String, Object> params);
        void pGetProvince();
        void pGetCityById(String requestTag);
        void pGetAreaById(String requestTag);
    }
}
