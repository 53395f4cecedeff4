/*
 * Model for a customized work screen. It loads a paged work list for a daily activity, banners by
 * type, and the activity's info. Each call sends one request to the caller's observer.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.CustomizedFContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class CustomizedFModelImpl extends BaseModelImpl implements CustomizedFContract.Model {

    @Override
    public void mGetList(Observer<ResponseBody> observer, int page, String dailyActivityId) {
        // Takes page as an int, unlike the String page in WineProCenterFContract. The page and
        // dailyActivityId are forwarded to proCenterWorkList.
        NetManager.getInstance().getBaseApiService().proCenterWorkList(page,dailyActivityId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetBanner(Observer<ResponseBody> observer, String type) {
        // Passes the type string to bannerList.
        NetManager.getInstance().getBaseApiService().bannerList(type)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mGetActivity(Observer<ResponseBody> observer, String dailyActivityId) {
        // Uses the same dailyActivityId as mGetList, but fetches the activity through
        // dailyActivityInfo.
        NetManager.getInstance().getBaseApiService().dailyActivityInfo(dailyActivityId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
