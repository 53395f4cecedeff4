/*
 * Model that saves a creative work from the web screen through worksSave.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.CreativeWebContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class CreativeWebModelImpl extends BaseModelImpl implements CreativeWebContract.Model {

    @Override
    public void mSave(Observer<ResponseBody> observer, SaveImgBean saveImgBean) {
        // Passes the SaveImgBean as given and subscribes the observer. Success and failure arrive
        // only there.
        NetManager.getInstance().getBaseApiService()
                .worksSave(saveImgBean)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
