/*
 * Connects a list request to its display: the Model passes the raw ResponseBody to an RxJava
 * Observer it is given, while the View receives the list already converted into AddressBean
 * objects.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.AddressBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface AddressContract {
    interface Model extends BaseContract.BaseModel {
        void mGetList(Observer<ResponseBody> observer, int requestId);
    }

    interface View extends BaseContract.BaseView {
        void vGetList(List<AddressBean> beans);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetList(int requestId);
    }
}
