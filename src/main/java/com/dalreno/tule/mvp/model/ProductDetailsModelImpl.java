/*
 * Loads the data for one product view in three separate calls: product info by id, the system
 * settings, and a template by templateSpu. Each call gives the caller's observer its raw
 * ResponseBody.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.ProductDetailsContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ProductDetailsModelImpl extends BaseModelImpl implements ProductDetailsContract.Model {

    @Override
    public void mGetInfo(Observer<ResponseBody> observer, String id) {
        NetManager.getInstance().getBaseApiService().proCenterWorkInfo(id).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().systemSettingInfo().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * Uses the same templateFindById call as the template models. Its key is a templateSpu, not
     * the id that mGetInfo takes.
     */
    @Override
    public void mGetTemplate(Observer<ResponseBody> observer, String templateSpu) {
        NetManager.getInstance().getBaseApiService().templateFindById(templateSpu).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
