/*
 * Edits the user's profile, reloads user info and binds a WeChat account. Each is a single request
 * whose ResponseBody goes to the caller's observer. The edit and bind calls pass their maps
 * unchanged, so the caller builds every field sent.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;
import com.dalreno.tule.mvp.contract.MineSettingContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class MineSettingModelImpl extends BaseModelImpl implements MineSettingContract.Model {

    /**
     * The map goes to userEdit as given, with no key added or removed here.
     */
    @Override
    public void mEdit(Observer<ResponseBody> observer, Map<String, Object> map) {
        NetManager.getInstance().getBaseApiService()
                .userEdit(map)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Reloads user info for the given locationCode. This is the same request the other models use.
     */
    @Override
    public void mGetUser(Observer<ResponseBody> observer, String locationCode) {
        NetManager.getInstance().getBaseApiService()
                .userInfo(locationCode)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * Sends the map to weChatBinding unchanged; the caller must supply every field the binding
     * needs.
     */
    @Override
    public void mWeChatBinding(Observer<ResponseBody> observer, Map<String, Object> map) {
        NetManager.getInstance().getBaseApiService()
                .weChatBinding(map)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }
}
