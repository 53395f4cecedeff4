/*
 * Declares empty view, presenter and model roles that add nothing to the BaseContract base
 * interfaces.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

public interface WXEntryContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter {
    }

    interface Model extends BaseContract.BaseModel {
    }

}
