/*
 * Presenter for an order-detail screen. Each p-method passes the model a CommonObserver built with
 * a Gson TypeToken for the expected BaseObjectModel wrapper. On success the observer forwards the
 * unwrapped body to the matching view callback; on error it shows the message through doPrompt.
 * Delete, confirm and logistics calls show a loading overlay first and hide it in both callbacks,
 * while the detail, system-info and address fetches show none. Only the logistics call parses its
 * body by hand, because the body arrives as an escaped JSON string.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.prirara.lib_commom.util.L;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.entity.LoBean;
import com.dalreno.tule.entity.RecordsBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.mvp.contract.OrderDetailContract;
import com.dalreno.tule.mvp.model.OrderDetailModelImpl;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * The view comes in through the constructor, and createModel supplies the OrderDetailModelImpl
 * that the p-methods call through the inherited model field.
 */
public class OrderDetailPresenterImpl extends BasePresenterImpl<OrderDetailContract.View, OrderDetailContract.Model> implements OrderDetailContract.Presenter {

    public OrderDetailPresenterImpl(OrderDetailContract.View view) {
        super(view);
    }

    @Override
    public OrderDetailContract.Model createModel() {
        return new OrderDetailModelImpl();
    }

    @Override
    public void pGetDetail(String id) {
        // The anonymous TypeToken subclass keeps the full generic type so the observer can
        // deserialize into BaseObjectModel<RecordsBean>; a plain class literal would lose the
        // RecordsBean argument.
        model.mGetDetail(new CommonObserver<BaseObjectModel<RecordsBean>>(new TypeToken<BaseObjectModel<RecordsBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<RecordsBean> model) {
                view.vGetDetail(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, id);
    }

    @Override
    public void pDelOrder(String id) {
        // The overlay is raised before the request, so both callbacks below must call hideLoading
        // or it stays on screen.
        view.showLoading(true, 0.85f, false, false, "");
        model.mDelOrder(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.hideLoading();
                view.vDelOrder(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }
        }, id);
    }

    @Override
    public void pConfirmOrder(String id) {
        view.showLoading(true, 0.85f, false, false, "");
        model.mConfirmOrder(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.hideLoading();
                view.vConfirmOrder(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }
        }, id);
    }

    @Override
    public void pGetLoInformation(Context context, String id) {
        // Unlike the delete and confirm calls, the overlay text here is a localized string read
        // from the passed Context, which is also used later for log messages.
        view.showLoading(true, 0.85f, false, false, context.getString(R.string.string_getting_logistics_info));
        model.mGetLoInformation(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.hideLoading();
                // An empty body skips parsing entirely, so no logistics view callback fires; the
                // overlay has already been hidden above.
                if (!model.body.isEmpty()) {
                    Gson gson = new Gson();
                    // The body holds JSON escaped inside a string, for example {\"a\":1};
                    // unescapeJson turns it into {"a":1}, which Gson can parse.
                    String goodString = StringEscapeUtils.unescapeJson(model.body);
                    try {
                        view.vGetLoInformation(gson.fromJson(goodString, new TypeToken<LoBean>() {
                        }.getType()));
                    } catch (Exception exception) {
                        // Body is not logistics data; read it as an error payload instead
                        L.e(context.getString(R.string.string_json_err), context.getString(R.string.string_json_error_content, model.body));
                        // The fallback parses the same unescaped text as an ErrorBean; it is not
                        // inside a try, so a body matching neither shape throws out of onSuccess.
                        LoBean.ErrorBean errorBean = gson.fromJson(goodString, new TypeToken<LoBean.ErrorBean>() {
                        }.getType());
                        view.fGetLoInformation(errorBean);
                        view.doPrompt(errorBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Here the prompt is shown before the overlay is hidden, which is the reverse of
                // the order used in the other error handlers.
                view.doPrompt(msg);
                view.hideLoading();
            }
        }, id);
    }

    @Override
    public void pGetSystemInfo() {
        // This request takes no id and shows no loading overlay; the SystemBean body goes straight
        // to the view.
        model.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<SystemBean> model) {
                view.vGetSystemInfo(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        });
    }

    @Override
    public void pGetAddress(String id) {
        // The id is forwarded to the model unchanged, and the AddressBean body is passed to
        // vGetAddress without any checks.
        model.mGetAddress(new CommonObserver<BaseObjectModel<AddressBean>>(new TypeToken<BaseObjectModel<AddressBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<AddressBean> model) {
                view.vGetAddress(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, id);
    }
}
