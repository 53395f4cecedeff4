/*
 * Binds a WebDetailContract view to a new WebDetailModelImpl; its only override is createModel, so
 * it defines no request methods of its own.
 */
package com.dalreno.tule.mvp.presenter;

import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.mvp.contract.WebDetailContract;
import com.dalreno.tule.mvp.model.WebDetailModelImpl;

public class WebDetailPresenterImpl
        extends BasePresenterImpl<WebDetailContract.View, WebDetailContract.Model>
        implements WebDetailContract.Presenter {

    public WebDetailPresenterImpl(WebDetailContract.View view) {
        super(view);
    }

    @Override
    public WebDetailContract.Model createModel() {
        return new WebDetailModelImpl();
    }
}
