/*
 * Pages through templates by themeTypes and looks one up by templateSpu. Its code is identical to
 * TemplateCenterFModelImpl.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.TemplateListFContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class TemplateListFModelImpl extends BaseModelImpl implements TemplateListFContract.Model {

    /**
     * Passes pageNo, themeTypes and pageSize to templateList in the order received. Because the
     * two ints sit on either side of the string, swapping them still compiles.
     */
    @Override
    public void mGetList(Observer<ResponseBody> observer, int pageNo, String themeTypes, int pageSize) {
        NetManager.getInstance().getBaseApiService().templateList(pageNo, themeTypes, pageSize).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    @Override
    public void mGetTemplate(Observer<ResponseBody> observer, String templateSpu) {
        NetManager.getInstance().getBaseApiService().templateFindById(templateSpu).compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }
}
