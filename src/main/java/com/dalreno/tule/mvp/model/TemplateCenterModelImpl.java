/*
 * Fetches the theme type list with one call to themeTypeList, which takes no arguments, and passes
 * the unparsed ResponseBody to the caller's observer. Nothing is cached between calls.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.TemplateCenterContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class TemplateCenterModelImpl extends BaseModelImpl implements TemplateCenterContract.Model {

    @Override
    public void mGetTabs(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService().themeTypeList().compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
