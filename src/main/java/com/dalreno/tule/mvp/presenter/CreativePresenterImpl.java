/*
 * Presenter for the creative screen: it fetches the list of template tabs and the stickers of one
 * type id through CreativeModelImpl, passing each list body to the view. Both requests parse into
 * BaseListModel rather than BaseObjectModel. They show the same loading indicator before starting
 * and hide it in both the success and error callbacks. A failed request therefore clears the
 * indicator and shows only the error message.
 */
package com.dalreno.tule.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.entity.ImageEntity.StickerBean;
import com.dalreno.tule.entity.TemplateTabBean;
import com.dalreno.tule.mvp.contract.CreativeContract;
import com.dalreno.tule.mvp.model.CreativeModelImpl;

/**
 * 我的创作presenter
 */

public class CreativePresenterImpl extends BasePresenterImpl<CreativeContract.View , CreativeContract.Model > implements CreativeContract.Presenter {
    public CreativePresenterImpl(CreativeContract.View view) {
        super(view);
    }

    @Override
    public CreativeContract.Model createModel() {
        return new CreativeModelImpl();
    }

    /**
     * mGetTabs receives only the observer, so no paging value or id is sent with this request.
     */
    @Override
    public void pGetTabs() {
        view.showLoading(true ,0,false ,false ,"");
        model.mGetTabs(new CommonObserver<BaseListModel<TemplateTabBean>>(new TypeToken<BaseListModel<TemplateTabBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseListModel<TemplateTabBean> model) {
                view.hideLoading();
                view.vGetTabs(model.body);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.hideLoading();
                view.doPrompt(errorMessage);
            }
        });
    }

    /**
     * The typeId goes to the model unchanged, and the resulting StickerBean list reaches
     * vGetSticksById only after loading is hidden.
     */
    @Override
    public void pGetSticksById(String typeId) {
        view.showLoading(true ,0,false ,false ,"");
        model.mGetSticksById(new CommonObserver<BaseListModel<StickerBean>>(new TypeToken<BaseListModel<StickerBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseListModel<StickerBean> model) {
                view.hideLoading();
                view.vGetSticksById(model.body);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.hideLoading();
                view.doPrompt(errorMessage);
            }
        }, typeId);
    }
}
