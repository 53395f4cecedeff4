/*
 * Backs the profile screen with five independent requests: order counts, system info, the user
 * record, a work schedule and a share action. Each method gives the model an observer built with
 * the type token for its response. That observer forwards the body to the matching view method on
 * success and the error message to doPrompt on failure. pGetUser is the only one with a local side
 * effect, replacing the stored user before updating the view. None of these requests shows a
 * loading indicator.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.OrderNumBean;
import com.dalreno.tule.entity.ScheduleBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.MineContract;
import com.dalreno.tule.mvp.model.MineModelImpl;

public class MinePresenterImpl extends BasePresenterImpl<MineContract.View, MineContract.Model>
        implements MineContract.Presenter {

    public MinePresenterImpl(MineContract.View view) {
        super(view);
    }

    @Override
    public MineContract.Model createModel() {
        return new MineModelImpl();
    }

    @Override
    public void pGetOrderNum() {
        // Order counts arrive as a BaseListModel rather than an object model, so both the
        // observer's type parameter and the TypeToken use the list form.
        model.mGetOrderNum(new CommonObserver<BaseListModel<OrderNumBean>>(
                new TypeToken<BaseListModel<OrderNumBean>>() {
                }.getType()) {
            @Override
            public void onSuccess(BaseListModel<OrderNumBean> orderNumBeanBaseListModel) {
                view.vGetOrderNum(orderNumBeanBaseListModel.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        });
    }

    @Override
    public void pGetSystemInfo(final boolean openShareDialog) {
        model.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(
                new TypeToken<BaseObjectModel<SystemBean>>() {
                }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<SystemBean> systemBeanBaseObjectModel) {
                view.vGetSystemInfo(systemBeanBaseObjectModel.body, openShareDialog);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        });
    }

    @Override
    public void pGetUser(String uid) {
        model.mGetUser(new CommonObserver<BaseObjectModel<UserBean>>(
                new TypeToken<BaseObjectModel<UserBean>>(){}.getType()
        ) {
            // The parameter named model hides the presenter's model field inside this observer.
            @Override
            public void onSuccess(BaseObjectModel<UserBean> model) {
                // The stored user is replaced by the server copy before the view is notified, so
                // anything vGetUser reads through AppHelper already sees the new data.
                AppHelper.putUser(model.body);
                view.vGetUser(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, uid);
    }

    @Override
    public void pGetWorkSch() {
        model.mGetWorkSch(new CommonObserver<BaseObjectModel<ScheduleBean>>(
                new TypeToken<BaseObjectModel<ScheduleBean>>() {
                }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<ScheduleBean> scheduleBeanBaseObjectModel) {
                view.vGetWorkSch(scheduleBeanBaseObjectModel.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        });
    }

    @Override
    public void pShare() {
        // As in pActiveUsers, the returned string is dropped, and vShare only signals success.
        model.mShare(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>(){}.getType()
        ) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                view.vShare();
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        });
    }
}
