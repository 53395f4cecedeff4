/*
 * Presenter for an address list: pGetList asks AddressModelImpl, created through createModel, for
 * one page and hands the parsed list body to the view, or shows the error message.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.mvp.contract.AddressContract;
import com.dalreno.tule.mvp.model.AddressModelImpl;

public class AddressPresenterImpl extends BasePresenterImpl<AddressContract.View, AddressContract.Model> implements AddressContract.Presenter {

    public AddressPresenterImpl(AddressContract.View view) {
        super(view);
    }

    @Override
    public AddressContract.Model createModel() {
        return new AddressModelImpl();
    }

    @Override
    public void pGetList(int page) {
        // Inside the callbacks the parameter named model is the parsed response, shadowing the
        // presenter's model field; the anonymous TypeToken subclass keeps the generic
        // BaseListModel<AddressBean> type that erasure would otherwise drop.
        model.mGetList(new CommonObserver<BaseListModel<AddressBean>>(new TypeToken<BaseListModel<AddressBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseListModel<AddressBean> model) {

                view.vGetList(model.body);
            }

            @Override
            public void onError(int code, String msg) {

                view.doPrompt(msg);
            }
        }, page);
    }
}
