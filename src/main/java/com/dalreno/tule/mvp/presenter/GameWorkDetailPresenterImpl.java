/*
 * Drives the work detail screen. Each p-method forwards its arguments to the matching m-method on
 * the model together with a CommonObserver, and that observer hands the response body or the error
 * message to the matching view callback. The anonymous TypeToken subclass passed to each observer
 * keeps the full generic response type at runtime, so the observer knows whether the body is a
 * CreativeDetailBean or a String. Loading the detail, saving, deleting and joining show a loading
 * indicator first and hide it on both success and error. The cap detail and thumb-up requests run
 * without one.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.CreativeDetailBean;
import com.dalreno.tule.mvp.contract.GameWorkDetailContract;
import com.dalreno.tule.mvp.model.GameWorkDetailModelImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * GameWorkDetailPresenterImpl : 作品的详情展示
 */
public class GameWorkDetailPresenterImpl extends BasePresenterImpl<GameWorkDetailContract.View, GameWorkDetailContract.Model> implements GameWorkDetailContract.Presenter {


    public GameWorkDetailPresenterImpl(GameWorkDetailContract.View view) {
        // The view passed here is the view field that every callback below reports to.
        super(view);
    }

    @Override
    public GameWorkDetailContract.Model createModel() {
        return new GameWorkDetailModelImpl();
    }

    @Override
    public void pGetWorkDetail(String workId) {
        // The indicator is shown before the request so it covers the whole round trip. Both
        // callbacks hide it, otherwise it would stay on screen after the request ends.
        view.          showLoading(true, 0, false, false, "");
        model.mGetWorkDetail(new CommonObserver<BaseObjectModel<CreativeDetailBean>>(new TypeToken<BaseObjectModel<CreativeDetailBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CreativeDetailBean> response) {
                view.hideLoading();
                // Only the body of the wrapper reaches the view; the rest of the wrapper is
                // dropped.
                view.          vGetWorkDetail(response.body);
            }

            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                // The error code is ignored here, and the view gets only the message.
                view.          doPrompt(message);
            }
        }, workId);
    }

    @Override
    public void pGetCapDetail(String workId) {
        // Uses the same response type as pGetWorkDetail but calls mGetCapDetail and shows no
        // indicator, so neither callback calls hideLoading.
        model.mGetCapDetail(new CommonObserver<BaseObjectModel<CreativeDetailBean>>(new TypeToken<BaseObjectModel<CreativeDetailBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CreativeDetailBean> response) {
                view.          vGetCapDetail(response.body);
            }

            @Override
            public void onError(int code, String message) {
                view.          doPrompt(message);
            }
        }, workId);
    }

    @Override
    public void pGameWorkSave(Context _activity, Map<String, Object> params) {
      // The Context is needed only to resolve the string_changing_name prompt text.
      view.    showLoading(true, 0, false, false, _activity.getString(R.string.string_changing_name));
        model.mGameWorkSave(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> response) {
          view.      hideLoading();
                view.            vGameWorkSave(response.body);
            }

            @Override
            public void onError(int code, String message) {
             view.   hideLoading();
                // Unlike the other requests, a failed save goes to fGameWorkSave with both the
                // message and the code, so the view can tell failures apart by code.
                view.            fGameWorkSave(message, code);
            }
        }, params);
    }

    @Override
    public void pDel(String worksId) {
        // Delete shows the indicator with an empty prompt and expects a String body on success.
        view.          showLoading(true, 0, false, false, "");
        model.mDel(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> response) {
              view.      hideLoading();
                view.            vDel(response.body);
            }

            @Override
            public void onError(int code, String message) {
              view.    hideLoading();
                view.            doPrompt(message);
            }
        }, worksId);
    }

    @Override
    public void pThumbUp(String worksId,int position) {
        // The position goes only to the model. vThumbUp receives just the response body, not the
        // position.
        model.mThumbUp(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> response) {
                view.            vThumbUp(response.body);
            }

            @Override
            public void onError(int code, String message) {
                view.            doPrompt(message);
            }
        }, worksId,position);
    }

    @Override
    public void pJoin(Context context, HashMap<String, Object> params) {
        // Same submission flow as GameWorkSelectPresenterImpl.pJoin, with the same 0.85f argument
        // and string_submitting_creative prompt.
        view.          showLoading(true, 0.85f, false, false, context.getString(R.string.string_submitting_creative));
        model.mJoin(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> response) {
              view.      hideLoading();
                view.            vJoin(response.body);
            }

            @Override
            public void onError(int code, String message) {
              view.hideLoading();
                view.            doPrompt(message);
            }
        }, params);
    }
}
