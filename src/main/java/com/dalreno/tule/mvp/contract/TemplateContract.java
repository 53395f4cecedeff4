/*
 * Declares view, presenter and model roles for loading a template list by id. The model reports
 * the raw response to an observer, and the view receives a TemplateListBean.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.TemplateListBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface TemplateContract {

    interface View extends BaseContract.BaseView {
        void vGetList(TemplateListBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetList(String id);
    }

    interface Model extends BaseContract.BaseModel {
        /**
         * Takes the same id as pGetList, plus the observer that gets the ResponseBody.
         */
        void mGetList(Observer<ResponseBody> observer, String id);
    }

}
