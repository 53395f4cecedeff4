/*
 * Declares empty Model, View and Presenter roles that add nothing beyond the BaseContract
 * interfaces.
 */
package com.dalreno.tule.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

public interface SettingContract {
    interface Model extends BaseContract.BaseModel {
    }
    interface View extends BaseContract.BaseView {
    }
    interface Presenter extends BaseContract.BasePresenter {
    }
}
