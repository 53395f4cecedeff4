/*
 * Presenter for an order confirmation screen, covering address lookup, coupons, price calculation,
 * saving an order, updating its status and fetching Alipay and WeChat payment data. Each p-method
 * asks the inherited model for one request and passes a CommonObserver built with a Gson
 * TypeToken, so the reply is parsed into a BaseObjectModel or BaseListModel of the right bean. On
 * success the observer hands the body to the matching v-method on the view. On error it mostly
 * shows the server message through doPrompt. Only pGetSystemInfo and pWxPayInfo show a loading
 * overlay, and they hide it in both callbacks.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.entity.ComputeBean;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.entity.DefaultAddressBean;
import com.dalreno.tule.entity.OrderSavedResultBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.WxInfoBean;
import com.dalreno.tule.mvp.contract.OrderConfirmContract;
import com.dalreno.tule.mvp.model.OrderConfirmModelImpl;

import java.util.Map;

public class OrderConfirmPresenterImpl extends BasePresenterImpl<OrderConfirmContract.View, OrderConfirmContract.Model> implements OrderConfirmContract.Presenter {

    public OrderConfirmPresenterImpl(OrderConfirmContract.View baseView) {
        super(baseView);
    }

    /**
     * Builds the concrete OrderConfirmModelImpl for BasePresenterImpl; the model field used by
     * every p-method is inherited from that base class, not declared here.
     */
    @Override
    public OrderConfirmContract.Model createModel() {
        return new OrderConfirmModelImpl();
    }

    @Override
    public void pAliPay(Map<String, Object> maps) {
        // The empty anonymous TypeToken subclass keeps the full generic type, here
        // BaseObjectModel<String>, which erasure would otherwise lose. The observer needs that
        // type to parse the reply into the right wrapper and bean.
        model.mAliPay(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> objectModel) {
                // Only the body reaches the view; any other fields of the wrapper are dropped
                // here.
                view.vAliPay(objectModel.body);
            }

            @Override
            public void onError(int result, String results) {
                // The numeric result is ignored and only the message text is shown, unlike
                // pSaveOrder, which branches on the code.
                view.doPrompt(results);
            }
        }, maps);
    }

    @Override
    public void pGetAddress() {
        model.mGetAddress(new CommonObserver<BaseObjectModel<DefaultAddressBean>>(new TypeToken<BaseObjectModel<DefaultAddressBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<DefaultAddressBean> objectModel) {
                view.vGetAddress(objectModel.body);
            }

            @Override
            public void onError(int result, String results) {
                view.doPrompt(results);
            }
        });
    }

    @Override
    public void pGetAddressById(String addressId) {
        model.mGetAddressById(new CommonObserver<BaseObjectModel<AddressBean>>(new TypeToken<BaseObjectModel<AddressBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<AddressBean> objectModel) {
                view.vGetAddressById(objectModel.body);
            }

            @Override
            public void onError(int result, String results) {
                view.doPrompt(results);
            }
        }, addressId);
    }

    @Override
    public void pGetCoupons(String skuId, String itemId, Integer orderPrice) {
        // orderPrice is a boxed Integer and is passed to the model unchanged, so a null price goes
        // through as null.
        model.mGetCoupons(new CommonObserver<BaseListModel<CouponsBean>>(new TypeToken<BaseListModel<CouponsBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseListModel<CouponsBean> listModel) {
                // The list wrapper's body goes to the view as is, even when it is an empty list.
                view.vGetCoupons(listModel.body);
            }

            @Override
            public void onError(int result, String results) {
                view.doPrompt(results);
            }
        }, skuId, itemId, orderPrice);
    }

    @Override
    public void pGetSystemInfo(Context mContext) {
        // The overlay uses the localized string_getting_code text, unlike pWxPayInfo, which passes
        // an empty message.
        view.showLoading(false, 0F, false, false, mContext.getString(R.string.string_getting_code));
        model.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<SystemBean> objectModel) {
                // hideLoading runs before the result is handed on, and onError also calls it, so
                // the overlay is dismissed on either outcome.
                view.hideLoading();
                view.vGetSystemInfo(objectModel.body);
            }

            @Override
            public void onError(int result, String results) {
                view.hideLoading();
                view.doPrompt(results);
            }
        });
    }

    @Override
    public void pPriceCompute(Map<String, Object> maps) {
        // The same caller-built map is forwarded untouched. Its keys are set by the view and read
        // by the model, not here.
        model.mPriceCompute(new CommonObserver<BaseObjectModel<ComputeBean>>(new TypeToken<BaseObjectModel<ComputeBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<ComputeBean> objectModel) {
                view.vPriceCompute(objectModel.body);
            }

            @Override
            public void onError(int result, String results) {
                view.doPrompt(results);
            }
        }, maps);
    }

    @Override
    public void pSaveOrder(Map<String, Object> maps) {
        model.mSaveOrder(new CommonObserver<BaseObjectModel<OrderSavedResultBean>>(new TypeToken<BaseObjectModel<OrderSavedResultBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<OrderSavedResultBean> objectModel) {
                view.vSaveOrder(objectModel.body);
            }

            @Override
            public void onError(int result, String results) {
                if (result == 205) { // code 205 is passed on to the view as a straight order instead of an error
                    view.vStraightOrder();
                } else {
                    // Every code other than 205 ends up here as a plain prompt of the server
                    // message.
                    view.doPrompt(results);
                }
            }
        }, maps);
    }

    @Override
    public void pUpdateOrderStatus(String orderId) {
        // orderId goes after the observer in the model call, the same order as the arguments of
        // every other request in this class.
        model.mUpdateOrderStatus(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> objectModel) {
                view.vUpdateOrderStatus(objectModel.body);
            }

            @Override
            public void onError(int result, String results) {
                view.doPrompt(results);
            }
        }, orderId);
    }

    @Override
    public void pWxPayInfo(String orderNo) {
        // The overlay gets an empty message string, so it shows whatever the view draws for an
        // empty message.
        view.showLoading(false, 0F, false, false, "");
        model.mWxPayInfo(new CommonObserver<BaseObjectModel<WxInfoBean>>(new TypeToken<BaseObjectModel<WxInfoBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<WxInfoBean> objectModel) {
                view.hideLoading();
                view.vWxPayInfo(objectModel.body);
            }

            @Override
            public void onError(int result, String results) {
                // The overlay is hidden before the prompt so the error is not left under a loading
                // screen.
                view.hideLoading();
                view.doPrompt(results);
            }
        }, orderNo);
    }
}
