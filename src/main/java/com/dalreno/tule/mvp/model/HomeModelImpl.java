/*
 * Feeds the home screen with several separate requests: daily activity, banners, theme tabs, hot
 * templates, a paged template list and user info. Each request goes through the shared API
 * service, and its ResponseBody reaches only the caller's observer. The class holds no state, so
 * the presenter can fire these calls in any order or at the same time.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.HomeContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class HomeModelImpl extends BaseModelImpl implements HomeContract.Model {

    /**
     * The locationCode is forwarded to dailyActivityInfo as given. The same argument feeds
     * mGetBanner and mGetUser.
     */
    @Override
    public void mGetActivity(Observer<ResponseBody> observer, String locationCode) {
        NetManager.getInstance().getBaseApiService()
                .dailyActivityInfo(locationCode)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetBanner(Observer<ResponseBody> observer, String locationCode) {
        NetManager.getInstance().getBaseApiService()
                .bannerList(locationCode)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Takes no arguments, so every call returns the same theme type list request.
     */
    @Override
    public void mGetTabs(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .themeTypeList()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetHotList(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .templateHotList()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * The argument order changes here: page and key go through, and the fixed 10 comes last. A
     * call with page 2 and key "x" sends templateList(2, "x", 10).
     */
    @Override
    public void mGetList(Observer<ResponseBody> observer, int page, String key) {
        NetManager.getInstance().getBaseApiService()
                .templateList(page, key, 10)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Sends locationCode to userInfo; the user request is also repeated in several other models.
     */
    @Override
    public void mGetUser(Observer<ResponseBody> observer, String locationCode) {
        NetManager.getInstance().getBaseApiService()
                .userInfo(locationCode)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
