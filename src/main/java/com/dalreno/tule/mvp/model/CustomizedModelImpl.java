/*
 * Model that loads system settings in a single request with no parameters.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.CustomizedContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class CustomizedModelImpl extends BaseModelImpl implements CustomizedContract.Model {

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        // Subscribes the observer to systemSettingInfo. The raw body goes to the caller for
        // parsing.
        NetManager.getInstance().getBaseApiService().systemSettingInfo()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
