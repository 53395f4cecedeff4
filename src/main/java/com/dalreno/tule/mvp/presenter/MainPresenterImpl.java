/*
 * Drives the main screen's three server requests: marking users active, fetching the cooperation
 * signature and fetching the unread count. Each method hands the model an observer. On success the
 * observer passes the result to the view, and on failure it shows the message through doPrompt.
 * Only the signature request shows a loading indicator. It also saves the returned uid and the
 * filled-in cooperation record locally through AppHelper before the view receives them.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.MainContract;
import com.dalreno.tule.mvp.model.MainModelImpl;

public class MainPresenterImpl extends BasePresenterImpl<MainContract.View, MainContract.Model>
        implements MainContract.Presenter {

    public MainPresenterImpl(MainContract.View view) {
        super(view);
    }

    /**
     * 初始化Model
     *
     * @return model
     */
    @Override
    public MainContract.Model createModel() {
        // Returns a new MainModelImpl on each call, and the request methods below reach it through
        // the model field.
        return new MainModelImpl();
    }

    @Override
    public void pActiveUsers() {
        // The response body is ignored, because only success or failure matters here, so
        // vActiveUsers is called with no data.
        model.mActiveUsers(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>() {
                }.getType()
        ) {
            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                view.vActiveUsers();
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        });
    }

    @Override
    public void pGetSign(Context context) {
        view.showLoading(false, 0.5f, false, false, context.getString(R.string.string_getting_sign));
        model.mGetSign(new CommonObserver<BaseObjectModel<CooperationBean>>(
                new TypeToken<BaseObjectModel<CooperationBean>>() {
                }.getType()
        ) {
            @Override
            public void onSuccess(BaseObjectModel<CooperationBean> cooperationBeanBaseObjectModel) {
                // The uid goes into the stored user before the body is rewritten, so the local
                // user and the cooperation record carry the same id.
                String uid = cooperationBeanBaseObjectModel.body.getUid();

                //将获取到的图帮主UID存储到本地
                UserBean user = AppHelper.getUser();
                user.setTubangzhuId(uid);
                AppHelper.putUser(user);

                //填入信息 AppID UID UserName
                String nickname = AppHelper.getUser().getNickname();
                // The response body is rewritten in place with a fixed app id, the uid and the
                // stored nickname. That same object is then saved by both putCoop and putCoopJson
                // and handed to the view.
                cooperationBeanBaseObjectModel.body.setApp_id("YOUR_APP_ID");
                cooperationBeanBaseObjectModel.body.setUid(uid);
                cooperationBeanBaseObjectModel.body.setUsername(nickname);

                //本地存储
                AppHelper.putCoop(cooperationBeanBaseObjectModel.body);
                AppHelper.putCoopJson(cooperationBeanBaseObjectModel.body);
                view.vGetSign(cooperationBeanBaseObjectModel.body);
                // hideLoading is called in both callbacks, so the indicator opened at the start of
                // pGetSign closes on either outcome.
                view.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
                view.hideLoading();
            }
        });
    }

    @Override
    public void pGetUnread() {
        model.mGetUnread(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>() {
                }.getType()
        ) {
            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                view.vGetUnread(baseObjectModel.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        });
    }
}
