/*
 * Lists the user's works page by page and joins a chosen work to a game. Both steps are plain
 * requests whose responses go straight to the caller's observer.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.GameWorkSelectContract;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class GameWorkSelectModelImpl extends BaseModelImpl implements GameWorkSelectContract.Model {

    /**
     * Only the page number is sent; unlike gameWork and templateList, worksList receives no fixed
     * second value.
     */
    @Override
    public void mGetList(Observer<ResponseBody> observer, int page) {
        NetManager.getInstance().getBaseApiService()
                .worksList(page)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * The map is sent to worksJoinGame unchanged.
     */
    @Override
    public void mJoin(Observer<ResponseBody> observer, HashMap<String, Object> map) {
        NetManager.getInstance().getBaseApiService()
                .worksJoinGame(map)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
