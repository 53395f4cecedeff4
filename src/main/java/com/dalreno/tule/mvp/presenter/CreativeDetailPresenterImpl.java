/*
 * Presenter for a creative detail page: it loads a detail by one of two kinds of id, deletes by id
 * and sends a thumbs-up with a type value, all through CreativeDetailModelImpl. Each call wraps a
 * CommonObserver typed with a Gson TypeToken and routes the response body to the matching view
 * method, or the error message to doPrompt. Only the delete request shows a loading indicator. It
 * is hidden in both callbacks before the result is passed on, so success and failure both clear
 * it.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.CreativeDetailBean;
import com.dalreno.tule.mvp.contract.CreativeDetailContract;
import com.dalreno.tule.mvp.model.CreativeDetailModelImpl;

/**
 * 创意详情presenter
 */

public class CreativeDetailPresenterImpl extends BasePresenterImpl<CreativeDetailContract.View , CreativeDetailContract.Model > implements CreativeDetailContract.Presenter {
    public CreativeDetailPresenterImpl(CreativeDetailContract.View view) {
        super(view);
    }

    @Override
    public CreativeDetailContract.Model createModel() {
        return new CreativeDetailModelImpl();
    }

    /**
     * Both detail loads parse into CreativeDetailBean. They differ only in the model method they
     * call and the view callback they report to.
     */
    @Override
    public void pGetCapDetail(String cId) {
        model.mGetCapDetail(new CommonObserver<BaseObjectModel<CreativeDetailBean>>(new TypeToken<BaseObjectModel<CreativeDetailBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CreativeDetailBean> model) {
                view.vGetCapDetail(model.body);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.doPrompt(errorMessage);
            }
        }, cId);
    }

    @Override
    public void pGetWorkDetail(String wId) {
        model.mGetWorkDetail(new CommonObserver<BaseObjectModel<CreativeDetailBean>>(new TypeToken<BaseObjectModel<CreativeDetailBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CreativeDetailBean> model) {
                view.vGetWorkDetail(model.body);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.doPrompt(errorMessage);
            }
        }, wId);
    }

    /**
     * Loading is shown before the request starts, and hideLoading runs first in each callback. The
     * indicator is therefore gone before the view handles the result or shows the prompt.
     */
    @Override
    public void pDel(String cwId) {
        view.showLoading(true ,0 ,false ,false ,"");
        model.mDel(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.hideLoading();
                view.vDel(model.body);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.hideLoading();
                view.doPrompt(errorMessage);
            }
        }, cwId);
    }

    /**
     * No loading indicator is shown here. The cwId and type are passed after the observer, in that
     * order, and the string body goes to vThumbUp as it arrives.
     */
    @Override
    public void pThumbUp(String cwId, int type) {
        model.mThumbUp(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.vThumbUp(model.body);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.doPrompt(errorMessage);
            }
        }, cwId, type);
    }
}
