/*
 * Declares view, presenter and model roles for a template list, with the same requests as the
 * template center contract. The view adds fGetList, a second list callback that takes no data.
 * Model methods take the presenter's arguments plus an observer for the raw response.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.TemplateListBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface TemplateListFContract {

    interface View extends BaseContract.BaseView {
        void vGetList(TemplateListBean bean);

        /**
         * Takes no arguments, so this callback tells the view that it happened but carries no
         * list.
         */
        void fGetList();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetList(int type, String category, int size);

        void pGetTemplate(String id);
    }

    interface Model extends BaseContract.BaseModel {
        void mGetList(Observer<ResponseBody> observer, int type, String category, int size);

        void mGetTemplate(Observer<ResponseBody> observer, String id);
    }

}
