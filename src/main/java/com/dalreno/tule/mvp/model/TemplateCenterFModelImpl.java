/*
 * Pages through templates filtered by themeTypes and fetches one template by templateSpu. Its code
 * matches TemplateListFModelImpl call for call.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.TemplateCenterFContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class TemplateCenterFModelImpl extends BaseModelImpl implements TemplateCenterFContract.Model {

    /**
     * The arguments go to templateList in the order received: pageNo, themeTypes, pageSize.
     * Swapping the two ints would still compile.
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
