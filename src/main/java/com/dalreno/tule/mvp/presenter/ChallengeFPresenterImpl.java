/*
 * Presenter for a challenge screen with three requests to ChallengeFModelImpl: a detail by
 * challenge id, a page of records for a game id, and a thumb-up on a record. Each wraps the view
 * callbacks in a CommonObserver built with a TypeToken for the expected BaseObjectModel type, so
 * the success callback receives the parsed body. Every failure ends in a prompt with the error
 * message.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.ChallengeDetailBean;
import com.dalreno.tule.entity.ChallengeListBean;
import com.dalreno.tule.mvp.contract.ChallengeFContract;
import com.dalreno.tule.mvp.model.ChallengeFModelImpl;

public class ChallengeFPresenterImpl extends BasePresenterImpl<ChallengeFContract.View, ChallengeFContract.Model> implements ChallengeFContract.Presenter {
    public ChallengeFPresenterImpl(ChallengeFContract.View view) {
        super(view);
    }

    @Override
    public ChallengeFContract.Model createModel() {
        return new ChallengeFModelImpl();
    }

    @Override
    public void pGetDetail(String challengeId) {
        model.mGetDetail(new CommonObserver<BaseObjectModel<ChallengeDetailBean>>(new TypeToken<BaseObjectModel<ChallengeDetailBean>>() {}
                .getType()) {
            @Override
            public void onSuccess(BaseObjectModel<ChallengeDetailBean> model) {

                view.vGetDetail(model.body);
            }

            @Override
            public void onError(int code, String msg) {

                // Only the detail request also reports failure through its own view callback,
                // before the prompt; list and thumb-up failures only prompt.
                view.fGetDetail();
                view.doPrompt(msg);
            }
        }, challengeId);
    }

    @Override
    public void pGetList(String gameId, int page) {
        model.mGetList(new CommonObserver<BaseObjectModel<ChallengeListBean>>(new TypeToken<BaseObjectModel<ChallengeListBean>>() {}
                .getType()) {
            @Override
            public void onSuccess(BaseObjectModel<ChallengeListBean> model) {

                view.vGetList(model.body);
            }

            @Override
            public void onError(int code, String msg) {

                view.doPrompt(msg);
            }
        }, gameId, page);
    }

    @Override
    public void pThumbUp(ChallengeListBean.RecordsBean bean, int position, String recordId, int type) {
        // Only recordId and type go to the server; bean and position are captured by the observer
        // and handed back unchanged with the response body, so the view learns which item the
        // result belongs to.
        model.mThumbUp(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {

                view.vThumbUp(bean, position, model.body);
            }

            @Override
            public void onError(int code, String msg) {

                view.doPrompt(msg);
            }
        }, recordId, type);
    }
}
