/*
 * Requests the coupon list and coupon exchanges through IntegralFModelImpl. Each call passes an
 * anonymous CommonObserver typed by a Gson TypeToken, and it forwards response.body to the view
 * or, on error, the message to doPrompt.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.mvp.contract.IntegralFContract;
import com.dalreno.tule.mvp.model.IntegralFModelImpl;

/**
 * Description: <优惠券部分请求/><br>
 */
public class IntegralFPresenterImpl extends BasePresenterImpl<IntegralFContract.View, IntegralFContract.Model> implements IntegralFContract.Presenter {

    public IntegralFPresenterImpl(IntegralFContract.View view) {
        super(view);
    }

    @Override
    public IntegralFContract.Model createModel() {
        return new IntegralFModelImpl();
    }

    @Override
    public void pGetCoupons(int page) {
        model.mGetCoupons(new CommonObserver<BaseListModel<CouponsBean>>(new TypeToken<BaseListModel<CouponsBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseListModel<CouponsBean> response) {
                view.vGetCoupons(response.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
                // Besides the prompt, a failed page load calls fGetCoupons, so the view gets its
                // own signal for the failure.
                view.fGetCoupons();
            }
        }, page);
    }

    @Override
    public void pExchange(CouponsBean bean, int index, String uuid) {
        model.mExchange(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<String> response) {
                // The bean and index are never sent to the model. The callback captures them so
                // the view learns which coupon, at which position, the returned string belongs to.
                view.vExchange(bean, index, response.body);
            }

            @Override
            public void onError(int code, String message) {
                // A failed exchange only shows a prompt, and the view gets no vExchange call.
                view.doPrompt(message);
            }
        }, uuid);
    }
}
