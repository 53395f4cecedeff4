/*
 * Coupon screen presenter: it passes a page number or an exchange code to the model from
 * createModel and sends each response body or error message back to the view. Each request builds
 * a CommonObserver with a Gson TypeToken so the response is parsed into the generic
 * BaseObjectModel type. Errors only reach the view as a message through doPrompt, and neither
 * request shows a loading indicator.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.entity.CouponsListBean;
import com.dalreno.tule.mvp.contract.CouponsContract;
import com.dalreno.tule.mvp.model.CouponsModelImpl;

/**
 * 优惠券presenter
 */

public class CouponsPresenterImpl extends BasePresenterImpl<CouponsContract.View, CouponsContract.Model> implements CouponsContract.Presenter {
    public CouponsPresenterImpl(CouponsContract.View view) {
        super(view);
    }

    /**
     * Returns a new CouponsModelImpl on each call, and that object serves as the model field used
     * by the request methods below.
     */
    @Override
    public CouponsContract.Model createModel() {
        return new CouponsModelImpl();
    }

    @Override
    public void pGetList(int paging) {
        // Inside the callbacks the parameter named model shadows the presenter's model field, so
        // model.body is the parsed response and not the data source.
        model.mGetList(new CommonObserver<BaseObjectModel<CouponsListBean>>(new TypeToken<BaseObjectModel<CouponsListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CouponsListBean> model) {
                view.vGetList(model.body);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.doPrompt(errorMessage);
            }
        }, paging);
    }

    /**
     * The bean and position are not sent to the model; the callback holds them and hands them back
     * to vExchange with the response body.
     */
    @Override
    public void pExchange(CouponsBean bean, int position, String code) {
        model.mExchange(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.vExchange(bean, position, model.body);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.doPrompt(errorMessage);
            }
        }, code);
    }
}
