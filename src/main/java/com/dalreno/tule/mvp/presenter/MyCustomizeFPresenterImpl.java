/*
 * Drives the customization order list: confirming an order, deleting an order and fetching a page
 * of orders. Each call goes through the model with a TypeToken-typed observer that passes success
 * to the view and sends failure messages to doPrompt. Confirm and delete show a loading indicator
 * that both of their callbacks hide; the list fetch shows none. Confirm and delete also carry a
 * value from the caller, the record or the list position, through to the view callback, so the
 * view can update the matching item.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.OrderListBean;
import com.dalreno.tule.entity.RecordsBean;
import com.dalreno.tule.mvp.contract.MyCustomizeFContract;
import com.dalreno.tule.mvp.model.MyCustomizeFModelImpl;

public class MyCustomizeFPresenterImpl extends BasePresenterImpl<MyCustomizeFContract.View, MyCustomizeFContract.Model> implements MyCustomizeFContract.Presenter {

    public MyCustomizeFPresenterImpl(MyCustomizeFContract.View view) {
        super(view);
    }

    @Override
    public MyCustomizeFContract.Model createModel() {
        return new MyCustomizeFModelImpl();
    }

    @Override
    public void pConfirmOrder(String orderId,RecordsBean record) {
        view.showLoading(true, 0.85F, false, false, "");
        model.mConfirmOrder(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<String> module) {
                view.hideLoading();
                // The record passed in is captured by the anonymous observer and handed back
                // unchanged with the server body, which ties the result to the item the user acted
                // on.
                view.vConfirmOrder(module.body,record);
            }

            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        }, orderId);
    }

    @Override
    public void pDelOrder(String orderId,int position) {
        view.showLoading(true, 0.85F, false, false, "");
        model.mDelOrder(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<String> module) {
                view.hideLoading();
                // Only the captured position reaches the view. The response body is not used, so
                // success alone signals the deletion.
                view.vDelOrder(position);
            }

            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.doPrompt(message);
            }
        }, orderId);
    }

    @Override
    public void pGetList(String status,int currentPage,int pageSize){
        model.mGetList(new CommonObserver<BaseObjectModel<OrderListBean>>(new  TypeToken<BaseObjectModel<OrderListBean>>(){}.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<OrderListBean> module) {
                view.vGetList(module.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        }, status, currentPage, pageSize);
    }
}
