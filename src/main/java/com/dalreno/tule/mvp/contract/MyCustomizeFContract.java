/*
 * Declares the roles for a paged, typed order list that supports confirming and deleting orders.
 * The list request is keyed by user, page and orderType. Confirm and delete send only an order id
 * to the Model, so the Presenter carries extra context through to the View callbacks.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.OrderListBean;
import com.dalreno.tule.entity.RecordsBean;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public interface MyCustomizeFContract {
    interface Model extends BaseContract.BaseModel {
        /**
         * page and orderType are plain ints, and the list comes back as one OrderListBean.
         */
        void mGetList(Observer<ResponseBody> observer, String userId, int page, int orderType);
        void mConfirmOrder(Observer<ResponseBody> observer, String orderId);
        void mDelOrder(Observer<ResponseBody> observer, String orderId);
    }
    interface View extends BaseContract.BaseView {
        void vGetList(OrderListBean orderListBean);
        void vConfirmOrder(String msg, RecordsBean records);
        void vDelOrder(int position);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetList(String userId, int page, int orderType);
        /**
         * records is not sent to mConfirmOrder, so a Presenter has to pass it through to
         * vConfirmOrder along with the message.
         */
        void pConfirmOrder(String orderId, RecordsBean records);
        /**
         * position is not sent to mDelOrder and is handed back in vDelOrder, so the View knows
         * which entry the deletion was for.
         */
        void pDelOrder(String orderId, int position);
    }
}
