/*
 * Drives the phone-binding screen. Each p-method shows a loading state on the view and asks the
 * model for one request. It then reports the outcome through the view's v-, f- or doPrompt
 * callbacks and hides the loading state. After a code is sent, a background thread counts down the
 * resend time; mWorking and mThread hold that countdown, and release() stops and joins it.
 * Successful bind and sign requests store their results through AppHelper before the view is told.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.WxBindPhoneContract;
import com.dalreno.tule.mvp.model.WxBindPhoneModelImpl;

import java.util.Map;

public class WxBindPhonePresenterImpl extends BasePresenterImpl<WxBindPhoneContract.View, WxBindPhoneContract.Model> implements WxBindPhoneContract.Presenter {

    /**
     * Set anew on each successful code request; release() only touches it while mWorking is true.
     */
    private Thread mThread;
    /**
     * Gate for the countdown: the loop only sleeps and ticks while it is true, and release() only
     * interrupts and joins the thread when it is true.
     */
    private boolean mWorking = false;

    public WxBindPhonePresenterImpl(WxBindPhoneContract.View obj) {
        super(obj);
    }

    @Override
    public WxBindPhoneContract.Model createModel() {
        return new WxBindPhoneModelImpl();
    }

    @Override
    public void pGetCode(Context context, String areacode, String mobile) {
        view.showLoading(false, 0.5f, true, true, context.getString(R.string.string_sending));
        model.mGetCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> obj) {
                // Set before the thread starts so its first check already passes.
                mWorking = true;
                // counts down from 59, one tick per second, while mWorking is set
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each pass sleeps first and then reports i, so the view sees 59 after one
                        // second and 0 after sixty; once mWorking is false the remaining passes
                        // skip both and the loop ends at once.
                        for (int i = 59; i >= 0; i--) {
                            try {
                                if (mWorking) {
                                    Thread.sleep(1000);
                                    view.showCodeTime(i);
                                }
                            } catch (InterruptedException e) {
                                // An interrupt from release() lands here; the loop goes on, but
                                // mWorking is already false, so no further ticks are shown.
                                e.printStackTrace();
                            }
                        }
                    }
                });
                mThread.start();

                view.vGetCode();
                view.hideLoading();
            }

            @Override
            public void onError(int i, String msg) {
                view.doPrompt(msg);
                view.hideLoading();
                // Qualified to call the outer presenter's release(), which also stops any
                // countdown still running from an earlier code.
                WxBindPhonePresenterImpl.this.release();
            }
        }, areacode, mobile);
    }

    @Override
    public void pBind(Context context, Map<String, Object> params) {
        view.showLoading(false, 0.5f, false, false, context.getString(R.string.string_binding));
        model.mBind(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<UserBean> obj) {
                // Token and user are saved first, so they are already in AppHelper when vBind
                // runs.
                AppHelper.putToken(obj.body.getToken());
                AppHelper.putUser(obj.body);
                view.vBind(obj.body);
                view.hideLoading();
            }

            @Override
            public void onError(int i, String msg) {
                view.fBind(msg);
                view.hideLoading();
            }
        }, params);
    }

    @Override
    public void pGetSign(Context context, UserBean user) {
        view.showLoading(false, 0.5f, false, false, context.getString(R.string.string_getting_sign));
        model.mGetSign(new CommonObserver<BaseObjectModel<CooperationBean>>(new TypeToken<BaseObjectModel<CooperationBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CooperationBean> obj) {
                // The returned bean is completed locally: the user's getTubangzhuId and nickname
                // become its uid and username, and the app id is set to a fixed string. This
                // happens before the bean goes to both AppHelper calls and, with the user, to the
                // view.
                String uid = user.getTubangzhuId();
                String username = user.getNickname();
                obj.body.setApp_id("YOUR_COOPERATION_APP_ID");
                obj.body.setUid(uid);
                obj.body.setUsername(username);

                AppHelper.putCoop(obj.body);
                AppHelper.putCoopJson(obj.body);

                view.vGetSign(obj.body, user);
                view.hideLoading();
            }

            @Override
            public void onError(int i, String msg) {
                view.fGetSign(msg);
                view.hideLoading();
            }
        });
    }

    @Override
    public void pGetGuideList(Context context, String type) {
        view.showLoading(true, 0.0f, false, false, context.getString(R.string.string_loading_guide));
        model.mGetGuideList(new CommonObserver<BaseListModel<GuideBean>>(new TypeToken<BaseListModel<GuideBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseListModel<GuideBean> obj) {
                // Loading is hidden before the list is delivered, unlike the bind and sign
                // callbacks, which hide it last.
                view.hideLoading();
                view.vGetGuideList(obj.body);
            }

            @Override
            public void onError(int i, String msg) {
                // On failure the view gets both the prompt and fGetGuideList, which carries no
                // message.
                view.hideLoading();
                view.doPrompt(msg);
                view.fGetGuideList();
            }
        }, type);
    }

    @Override
    public void release() {
        // The base release runs first; the countdown is then stopped only if one is running.
        super.release();
        if (mWorking) {
            mWorking = false;
            // The interrupt wakes the thread from its current sleep, so join() does not wait out
            // the rest of the second; clearing mWorking first keeps the loop from sleeping again.
            mThread.interrupt();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
