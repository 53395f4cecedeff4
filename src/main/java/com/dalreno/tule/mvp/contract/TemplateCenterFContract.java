/*
 * Declares the view, presenter and model roles for a template list screen. Each presenter request
 * has a model counterpart that takes an observer for the raw response. On the view side, the only
 * callback is vGetList.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.TemplateListBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface TemplateCenterFContract {

    interface View extends BaseContract.BaseView {
        void vGetList(TemplateListBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetList(int type, String category, int size);

        void pGetTemplate(String id);
    }

    interface Model extends BaseContract.BaseModel {
        /**
         * Takes the same type, category and size as pGetList, plus the observer that receives the
         * unparsed ResponseBody.
         */
        void mGetList(Observer<ResponseBody> observer, int type, String category, int size);

        void mGetTemplate(Observer<ResponseBody> observer, String id);
    }

}
