/*
 * Loads the current user for its view. pGetUser hands IntegralModelImpl an observer typed by a
 * Gson TypeToken. A successful body is stored through AppHelper and then passed to vGetUser, and
 * any error message is shown through doPrompt.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.IntegralContract;
import com.dalreno.tule.mvp.model.IntegralModelImpl;

/**
 * Description: <积分商店部分请求/><br>
 */
public class IntegralPresenterImpl extends BasePresenterImpl<IntegralContract.View, IntegralContract.Model> implements IntegralContract.Presenter {

    public IntegralPresenterImpl(IntegralContract.View view) {
        super(view);
    }

    @Override
    public IntegralContract.Model createModel() {
        return new IntegralModelImpl();
    }

    @Override
    public void pGetUser(String uuid) {
        model.mGetUser(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<UserBean> response) {
                // The same UserBean updates AppHelper's copy before it reaches vGetUser, just as
                // HomePresenterImpl.pGetUser does.
                AppHelper.putUser(response.body);
                view.vGetUser(response.body);
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
            }
        }, uuid);
    }
}
