/*
 * Declares the roles for a profile screen that loads a user, order counts, a work schedule and
 * system info, and that triggers a share. Each Presenter call matches a Model call by name. The
 * Model returns a raw ResponseBody through an Observer, and the View gets typed results.
 * pGetSystemInfo adds a flag that the Model call does not take.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.dalreno.tule.entity.OrderNumBean;
import com.dalreno.tule.entity.ScheduleBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.UserBean;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface MineContract {
    interface Model extends BaseContract.BaseModel {
        /**
         * Only the user lookup takes an argument; the other Model requests here take none beyond
         * the Observer.
         */
        void mGetUser(Observer<ResponseBody> observer, String userId);
        /**
         * The share request sends no data, and vShare gets no result back.
         */
        void mShare(Observer<ResponseBody> observer);
        void mGetOrderNum(Observer<ResponseBody> observer);
        void mGetWorkSch(Observer<ResponseBody> observer);
        void mGetSystemInfo(Observer<ResponseBody> observer);
    }
    interface View extends BaseContract.BaseView {
        void vGetUser(UserBean userBean);
        void vShare();
        /**
         * Order counts arrive as a List of OrderNumBean, not as a single number.
         */
        void vGetOrderNum(List<OrderNumBean> orderNumBeans);
        void vGetWorkSch(ScheduleBean scheduleBean);
        /**
         * openShareDialog is not passed to mGetSystemInfo. The Presenter has to carry it from
         * pGetSystemInfo to this callback so the View can tell the two uses apart.
         */
        void vGetSystemInfo(SystemBean systemInfo, boolean openShareDialog);
    }
    interface Presenter extends BaseContract.BasePresenter {
        void pGetUser(String userId);
        void pShare();
        void pGetOrderNum();
        void pGetWorkSch();
        void pGetSystemInfo(boolean openShareDialog);
    }
}
