/*
 * Declares view, presenter and model roles for a paged list of WinePro items. There is one
 * request, and the view has a data callback and a no-argument callback.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.WineProBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface WineProCenterFContract {

    interface View extends BaseContract.BaseView {
        void fGetList();

        void vGetList(WineProBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * Page is passed as a String, not an int. It goes unchanged with sort and type to
         * mGetList.
         */
        void pGetList(String page, int sort, int type);
    }

    interface Model extends BaseContract.BaseModel {
        void mGetList(Observer<ResponseBody> observer, String page, int sort, int type);
    }

}
