/*
 * Drives the work selection screen. pGetList loads one page of works as a MyWorksListBean, and
 * pJoin submits the chosen work with the given parameters. Each call gives the model a
 * CommonObserver built with a TypeToken of the expected response, so the body can be decoded. The
 * observer then passes the body or the error message to the view.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.MyWorksListBean;
import com.dalreno.tule.mvp.contract.GameWorkSelectContract;
import com.dalreno.tule.mvp.model.GameWorkSelectModelImpl;

import java.util.HashMap;

/**
 * GameWorkSelectPresenterImpl:作品选择页面
 */
public class GameWorkSelectPresenterImpl extends BasePresenterImpl<GameWorkSelectContract.View, GameWorkSelectContract.Model> implements GameWorkSelectContract.Presenter {


    public GameWorkSelectPresenterImpl(GameWorkSelectContract.View view) {
        super(view);
    }

    @Override
    public GameWorkSelectContract.Model createModel() {
        // The base class calls this factory; it returns a new GameWorkSelectModelImpl to perform
        // the requests.
        return new GameWorkSelectModelImpl();
    }

    @Override
    public void pGetList(int page) {
        // Paging shows no loading indicator, and the page number goes to the model unchanged.
        model.mGetList(new CommonObserver<BaseObjectModel<MyWorksListBean>>(new TypeToken<BaseObjectModel<MyWorksListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<MyWorksListBean> response) {
                view.            vGetList(response.body);
            }

            @Override
            public void onError(int code, String message) {
                // The error code is dropped and vGetList is not called on failure; the view gets
                // only the message.
                view.            doPrompt(message);
            }
        }, page);
    }

    @Override
    public void pJoin(Context context, HashMap<String, Object> params) {
       // The Context is used only to resolve the prompt string. Unlike the list call, this shows
       // an indicator, with 0.85f as its second argument.
       view.    showLoading(true, 0.85f, false, false, context.getString(R.string.string_submitting_creative));
        model.mJoin(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> response) {
          view.      hideLoading();
                view.            vJoin(response.body);
            }

            @Override
            public void onError(int code, String message) {
            // The indicator is hidden on failure as well as on success, so a failed submit does
            // not leave it on screen.
            view.hideLoading();
                view.            doPrompt(message);
            }
        }, params);
    }
}
