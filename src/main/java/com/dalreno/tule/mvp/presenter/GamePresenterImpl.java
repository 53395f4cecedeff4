/*
 * Presenter that asks GameModelImpl for the game names and passes the result to the view. Errors
 * are shown through doPrompt only.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.GameNameBean;
import com.dalreno.tule.mvp.contract.GameContract;
import com.dalreno.tule.mvp.model.GameModelImpl;

public class GamePresenterImpl extends BasePresenterImpl<GameContract.View, GameContract.Model> implements GameContract.Presenter {

    public GamePresenterImpl(GameContract.View view) {
        super(view);
    }

    @Override
    public GameContract.Model createModel() {
        return new GameModelImpl();
    }

    @Override
    public void pGetNames() {
        // The TypeToken keeps BaseListModel<GameNameBean> as a runtime type despite erasure. The
        // request takes no argument besides the observer, and onSuccess passes the body unchanged
        // to vGetNames.
        mModel.mGetNames(new CommonObserver<BaseListModel<GameNameBean>>(new TypeToken<BaseListModel<GameNameBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(BaseListModel<GameNameBean> model) {
                mView.vGetNames(model.body);
            }

            @Override
            public void onError(int type, String message) {
                mView.doPrompt(message);
            }
        });
    }
}
