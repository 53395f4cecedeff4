/*
 * Presenter that asks its model for one page of the user's works list and hands the result to its
 * view. pGetList passes currentPage through unchanged and does not use the context. The response
 * is parsed as one wrapped TimeCapsuleBean, whose body goes to vGetList. Errors go to doPrompt,
 * and no loading indicator is shown.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.TimeCapsuleBean;
import com.dalreno.tule.mvp.contract.MyWorksContract;
import com.dalreno.tule.mvp.model.MyWorksModelImpl;

public class MyWorksPresenterImpl extends BasePresenterImpl<MyWorksContract.View, MyWorksContract.Model> implements MyWorksContract.Presenter {

    public MyWorksPresenterImpl(MyWorksContract.View view) {
        super(view);
    }

    @Override
    public MyWorksContract.Model createModel() {
        // Returns a fresh model instance on every call.
        return new MyWorksModelImpl();
    }

    @Override
    public void pGetList(Context context, int currentPage) {
        //我的作品列表
        model.mGetList(new CommonObserver<BaseObjectModel<TimeCapsuleBean>>(new TypeToken<BaseObjectModel<TimeCapsuleBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<TimeCapsuleBean> model) {
                // The whole page arrives as a single bean, which is passed on as parsed.
                view.vGetList(model.body);
            }

            @Override
            public void onError(int status, String msg) {
                // Only the message is shown, and the status code is dropped.
                view.doPrompt(msg);
            }
        }, currentPage);
    }
}
