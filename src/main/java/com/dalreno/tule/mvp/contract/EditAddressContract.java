/*
 * Region lookups for province, city and area all deliver ProvinceBean lists, so one bean type
 * serves all three levels; an entry is saved from a parameter map or deleted by tag. Each Model
 * call sends its raw ResponseBody to an RxJava Observer.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ProvinceBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public interface EditAddressContract {
    interface Model extends BaseContract.BaseModel {
        void mGetProvince(Observer<ResponseBody> observer);
        void mGetCityById(Observer<ResponseBody> observer, String requestTag);
        void mGetAreaById(Observer<ResponseBody> observer, String requestTag);
        void mSaveInfo(Observer<ResponseBody> observer, Map<String, Object> params);
        void mDelete(Observer<ResponseBody> observer, String requestTag);
    }

    interface View extends BaseContract.BaseView {
        void vGetProvince(List<ProvinceBean> beans);
        void vGetCityById(List<ProvinceBean> beans);
        void vGetAreaById(List<ProvinceBean> beans);
        /**
         * vSaveInfo and vDelete receive only a requestTag and no parsed bean.
         */
        void vSaveInfo(String requestTag);
        void vDelete(String requestTag);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetProvince();
        void pGetCityById(String requestTag);
        void pGetAreaById(String requestTag);
        void pSaveInfo(Map<String, Object> params);
        void pDelete(String requestTag);
    }
}
