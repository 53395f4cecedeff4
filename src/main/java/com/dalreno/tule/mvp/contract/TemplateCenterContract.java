/*
 * Declares the roles for loading template tabs with no arguments, which the View receives as a
 * List of TemplateTabBean.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.TemplateTabBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface TemplateCenterContract {
    interface Model extends BaseContract.BaseModel {
        void mGetTabs(Observer<ResponseBody> observer);
    }
    interface View extends BaseContract.BaseView {
        void vGetTabs(List<TemplateTabBean> templateTabBeans);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetTabs();
    }
}
