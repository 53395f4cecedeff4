/*
 * Presenter that loads game names: pGetNames asks ChallengeModelImpl, created by createModel, for
 * the list and passes its body to vGetNames, or prompts with the error message on failure. The
 * request takes no page or filter argument, so each call asks for the same list again.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.GameNameBean;
import com.dalreno.tule.mvp.contract.ChallengeContract;
import com.dalreno.tule.mvp.model.ChallengeModelImpl;

public class ChallengePresenterImpl extends BasePresenterImpl<ChallengeContract.View, ChallengeContract.Model> implements ChallengeContract.Presenter {

    public ChallengePresenterImpl(ChallengeContract.View view) {
        super(view);
    }

    @Override
    public ChallengeContract.Model createModel() {
        return new ChallengeModelImpl();
    }

    @Override
    public void pGetNames() {
        model.mGetNames(new CommonObserver<BaseListModel<GameNameBean>>(new TypeToken<BaseListModel<GameNameBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseListModel<GameNameBean> model) {

                view.vGetNames(model.body);
            }

            @Override
            public void onError(int code, String msg) {

                view.doPrompt(msg);
            }
        });
    }
}
