/*
 * Presenter that links an item's detail screen to its model for three calls: fetching the detail,
 * deleting the item and saving it from a parameter map. Each call passes a CommonObserver built
 * with a Gson TypeToken of the wrapped response type. Success hands the result to the view, and
 * errors show their message through doPrompt. Delete and save show a loading indicator first and
 * hide it in both callbacks, while the detail fetch shows none.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.CreativeDetailBean;
import com.dalreno.tule.mvp.contract.MyWorkDetailContract;
import com.dalreno.tule.mvp.model.MyWorkDetailModelImpl;

import java.util.Map;

public class MyWorkDetailPresenterImpl extends BasePresenterImpl<MyWorkDetailContract.View, MyWorkDetailContract.Model> implements MyWorkDetailContract.Presenter {

    public MyWorkDetailPresenterImpl(MyWorkDetailContract.View view) {
        super(view);
    }

    @Override
    public MyWorkDetailContract.Model createModel() {
        // Returns a fresh model instance on every call.
        return new MyWorkDetailModelImpl();
    }

    /**
     * No loading indicator is shown here, so a slow or failed fetch is visible only through
     * doPrompt.
     */
    @Override
    public void pGetCapDetail(String id) {
        //获取胶囊详情
        model.mGetCapDetail(new CommonObserver<BaseObjectModel<CreativeDetailBean>>(new TypeToken<BaseObjectModel<CreativeDetailBean>>() {
        }.getType()) {
            // Inside these callbacks the parameter named model is the parsed response and hides
            // the presenter's model field.
            @Override
            public void onSuccess(BaseObjectModel<CreativeDetailBean> model) {
                view.vGetCapDetail(model.body);
            }

            @Override
            public void onError(int status, String msg) {
                // The status code is ignored and only the message reaches the user.
                view.doPrompt(msg);
            }
        }, id);
    }

    @Override
    public void pDel(String id) {
        // The indicator has an empty message, and every callback must call hideLoading, or it
        // stays on screen.
        view.showLoading(true, 0, false, false, "");
        model.mDel(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.hideLoading();
                // The String body of the delete response is passed to the view unchanged.
                view.vDel(model.body);
            }

            @Override
            public void onError(int status, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }
        }, id);
    }

    @Override
    public void pSave(Context context, Map<String, Object> params) {
        // The context is needed only to read the saving message from string resources.
        view.showLoading(true, 0, false, false, context.getString(R.string.string_saving_product));
        model.mSave(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.hideLoading();
                // vSave gets no argument, so the response body is dropped.
                view.vSave();
            }

            @Override
            public void onError(int status, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }
        }, params);
    }
}
