/*
 * Loads template tabs and the stickers for one request tag: the Model reports raw ResponseBody
 * data to an RxJava Observer. The View gets TemplateTabBean and StickerBean lists.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.ImageEntity.StickerBean;
import com.dalreno.tule.entity.TemplateTabBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface CreativeContract {
    interface Model extends BaseContract.BaseModel {
        void mGetTabs(Observer<ResponseBody> observer);
        void mGetSticksById(Observer<ResponseBody> observer, String requestTag);
    }

    interface View extends BaseContract.BaseView {
        void vGetTabs(List<TemplateTabBean> tabs);
        void vGetSticksById(List<StickerBean> stickers);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetTabs();
        /**
         * Besides the observer, requestTag is the only value that mGetSticksById receives.
         */
        void pGetSticksById(String requestTag);
    }
}
