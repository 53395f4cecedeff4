/*
 * Presenter that sends challenge requests from the view to GameFModelImpl and routes each response
 * back: detail, record list, joining and thumbs-up. Each request passes an anonymous
 * CommonObserver. Its onSuccess hands the response body to a matching v-method on the view, and
 * its onError shows the message through doPrompt. Detail and list errors also notify the view
 * through an f-method.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.ChallengeDetailBean;
import com.dalreno.tule.entity.ChallengeListBean;
import com.dalreno.tule.mvp.contract.GameFContract;
import com.dalreno.tule.mvp.model.GameFModelImpl;

import java.util.HashMap;

public class GameFPresenterImpl extends BasePresenterImpl<GameFContract.View, GameFContract.Model> implements GameFContract.Presenter {

    public GameFPresenterImpl(GameFContract.View view) {
        super(view);
    }

    @Override
    public GameFContract.Model createModel() {
        return new GameFModelImpl();
    }

    @Override
    public void pGetDetail(String id) {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseObjectModel<ChallengeDetailBean> at runtime, which type erasure would otherwise
        // lose, and hands it to the observer. The id is passed to the model after the observer.
        mModel.mGetDetail(new CommonObserver<BaseObjectModel<ChallengeDetailBean>>(new TypeToken<BaseObjectModel<ChallengeDetailBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<ChallengeDetailBean> model) {
                mView.vGetDetail(model.body);
            }

            @Override
            public void onError(int type, String message) {
                // On failure the view gets fGetDetail before the prompt, so it hears of the error
                // even though nothing reaches vGetDetail.
                mView.fGetDetail();
                mView.doPrompt(message);
            }
        }, id);
    }

    @Override
    public void pGetList(String id, int taskStatus) {
        // taskStatus goes to the model unchanged, alongside the id. A successful response delivers
        // its body to vGetList.
        mModel.mGetList(new CommonObserver<BaseObjectModel<ChallengeListBean>>(new TypeToken<BaseObjectModel<ChallengeListBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<ChallengeListBean> model) {
                mView.vGetList(model.body);
            }

            @Override
            public void onError(int type, String message) {
                // Here the prompt comes first and fGetList second, the reverse of the order on the
                // detail error path.
                mView.doPrompt(message);
                mView.fGetList();
            }
        }, id, taskStatus);
    }

    @Override
    public void pJoin(Context context, HashMap<String, Object> map) {
        // A loading indicator with the submitting text from string resources is shown before the
        // request starts. Both onSuccess and onError hide it before doing anything else.
        mView.showLoading(true, 0.85f, false, false, context.getString(R.string.string_submitting_creative));
        mModel.mJoin(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                mView.hideLoading();
                // The returned body is ignored; vJoin only signals that joining succeeded.
                mView.vJoin();
            }

            @Override
            public void onError(int type, String message) {
                mView.hideLoading();
                mView.doPrompt(message);
            }
        }, map);
    }

    @Override
    public void pThumbUp(ChallengeListBean.RecordsBean data, int position, String id, int optType) {
        // Only id and optType are sent to the model. The callback captures data and position so
        // that vThumbUp can tell the view which list record the returned body belongs to.
        mModel.mThumbUp(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                mView.vThumbUp(data, position, model.body);
            }

            @Override
            public void onError(int type, String message) {
                // A failed thumbs-up only shows the message; unlike detail and list, the view gets
                // no failure callback.
                mView.doPrompt(message);
            }
        }, id, optType);
    }
}
