/*
 * Declares the roles for a paged message list and for opening one message. The list is requested
 * by page number, and the detail by message id. The View then receives a skip path for the chosen
 * item.
 */
package com.dalreno.tule.mvp.contract;

import android.content.Context;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.MessageListBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface MessageContract {
    interface Model extends BaseContract.BaseModel {
        /**
         * currPage is the page to fetch, and the whole page comes back in one MessageListBean.
         */
        void mGetList(Observer<ResponseBody> observer, int currPage);
        void mGetDetail(Observer<ResponseBody> observer, String messageId);
    }
    interface View extends BaseContract.BaseView {
        void vGetList(MessageListBean messageListBean);
        void vGetDetail(int position, String skipPath);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetList(int currPage);
        /**
         * position is not passed to mGetDetail, so a Presenter has to carry it from here to
         * vGetDetail. That lets the View match the returned skipPath to the item it was asked for.
         */
        void pGetDetail(Context context, int position, String messageId);
    }
}
