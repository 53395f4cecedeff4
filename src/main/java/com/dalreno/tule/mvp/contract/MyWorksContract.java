/*
 * Declares the roles for fetching one page of works by page number, which the View receives as a
 * single TimeCapsuleBean.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.TimeCapsuleBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface MyWorksContract {
    interface Model extends BaseContract.BaseModel {
        void mGetList(Observer<ResponseBody> observer, int currPage);
    }
    interface View extends BaseContract.BaseView {
        void vGetList(TimeCapsuleBean timeCapsuleBeans);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetList(Context context, int currPage);
    }
}
