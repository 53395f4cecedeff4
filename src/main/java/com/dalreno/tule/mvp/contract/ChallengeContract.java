/*
 * Fetches a list of game names: the Model passes the raw ResponseBody to an RxJava Observer, and
 * the View receives parsed GameNameBean items. No call takes any input besides that observer.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.GameNameBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface ChallengeContract {
    interface Model extends BaseContract.BaseModel {
        void mGetNames(Observer<ResponseBody> observer);
    }

    interface View extends BaseContract.BaseView {
        void vGetNames(List<GameNameBean> beans);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetNames();
    }
}
