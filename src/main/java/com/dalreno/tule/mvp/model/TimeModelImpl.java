/*
 * Makes three independent requests: a page of the capsule list, the system settings, and the data
 * from timePicture. Its mGetList is the same as the one in MyWorksModelImpl, taking a page number
 * but no page size.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.TimeContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class TimeModelImpl extends BaseModelImpl implements TimeContract.Model {

    @Override
    public void mGetList(Observer<ResponseBody> observer, int pageNo) {
        NetManager.getInstance().getBaseApiService().capsuleList(pageNo).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().systemSettingInfo().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }


    /**
     * Takes no arguments, so timePicture is called the same way every time.
     */
    @Override
    public void mGetTimeAlbum(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().timePicture().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
