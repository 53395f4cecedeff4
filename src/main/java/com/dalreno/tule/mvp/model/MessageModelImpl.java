/*
 * Lists the user's messages page by page and loads one message by id. Each call is a single
 * request answered through the caller's observer.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.MessageContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MessageModelImpl extends BaseModelImpl implements MessageContract.Model {

    /**
     * Only the page is sent to userMessageList; no page size is passed from here.
     */
    @Override
    public void mGetList(Observer<ResponseBody> observer, int page) {
        NetManager.getInstance().getBaseApiService()
                .userMessageList(page)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * The id goes to userMessageFindById unchanged.
     */
    @Override
    public void mGetDetail(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService()
                .userMessageFindById(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
