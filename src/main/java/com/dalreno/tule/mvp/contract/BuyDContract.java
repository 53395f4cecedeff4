/*
 * Declares the Model, View and Presenter roles by extending the BaseContract types, and adds no
 * methods.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

public interface BuyDContract {
    interface Model extends BaseContract.BaseModel {

    }

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter {

    }
}
