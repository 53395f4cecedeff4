/*
 * Requests templates by themeTypes alone through the one-argument templateList. Unlike the paged
 * template models, it sends no page number or page size.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.TemplateContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class TemplateModelImpl extends BaseModelImpl implements TemplateContract.Model {

    @Override
    public void mGetList(Observer<ResponseBody> observer, String themeTypes) {
        NetManager.getInstance().getBaseApiService().templateList(themeTypes).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
