/*
 * Presenter for a login screen that sends login, system-info, guide-list, sign and
 * verification-code requests through its model and passes each result to its view. Each p-method
 * shows a loading indicator, then hands the model a CommonObserver built from a Gson TypeToken of
 * the expected response shape. The observer's callbacks hide the indicator and call the view's
 * matching success or failure method. Login responses save the token and user through AppHelper. A
 * successful code request starts a countdown thread, and mWorking and mThread let release stop and
 * join that thread.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.entity.LoginBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.PhoneLoginFContract;
import com.dalreno.tule.mvp.model.PhoneLoginFModelImpl;

import java.util.Map;

public class PhoneLoginFPresenterImpl extends BasePresenterImpl<PhoneLoginFContract.View, PhoneLoginFContract.Model>
        implements PhoneLoginFContract.Presenter {
    /**
     * True only while a countdown thread started by pGetCode may still be running; the countdown
     * loop reads it on each step and release reads it to decide whether mThread needs stopping.
     */
    private boolean mWorking;
    private Thread mThread;

    public PhoneLoginFPresenterImpl(PhoneLoginFContract.View view) {
        super(view);
        // Starting false means release does nothing to mThread until the first successful code
        // request has created it.
        this.mWorking = false;
    }

    @Override
    public PhoneLoginFContract.Model createModel() {
        return new PhoneLoginFModelImpl();
    }

    @Override
    public void release() {
        super.release();
        // mThread is null until a code request succeeds, so this flag keeps release from touching
        // it before then.
        if (this.mWorking) {
            // Clearing the flag first makes every remaining loop step skip both the sleep and the
            // view update. The interrupt then wakes a thread that is currently sleeping.
            this.mWorking = false;
            this.mThread.interrupt();
            try {
                // Blocks the caller until the countdown thread ends; with the flag cleared, its
                // remaining steps do nothing, so this returns shortly.
                this.mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void pLogin(Context activity, LoginBean loginBean) {
        this.view.showLoading(false, 0.5F, false, false, activity.getString(R.string.string_login_ing));
        // The anonymous TypeToken subclass keeps the full generic type, so the observer can parse
        // the response body as a UserBean inside BaseObjectModel.
        this.model.mLogin(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                PhoneLoginFPresenterImpl.this.view.fLogin(msg);
                PhoneLoginFPresenterImpl.this.view.hideLoading();
            }

            @Override
            public void onSuccess(BaseObjectModel<UserBean> model) {
                // Unlike pWxLogin, the view is told first, and the token and user are saved
                // afterwards.
                PhoneLoginFPresenterImpl.this.view.vLogin(model.body);
                AppHelper.putToken(model.body.getToken());
                AppHelper.putUser(model.body);
                PhoneLoginFPresenterImpl.this.view.hideLoading();
            }
        }, loginBean);
    }

    @Override
    public void pGetSystemInfo() {
        // Uses the same loading arguments as pGetGuideList, but with an empty message and no
        // Context needed.
        this.view.showLoading(true, 0.0F, false, false, "");
        this.model.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                PhoneLoginFPresenterImpl.this.view.hideLoading();
                PhoneLoginFPresenterImpl.this.view.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<SystemBean> model) {
                PhoneLoginFPresenterImpl.this.view.hideLoading();
                PhoneLoginFPresenterImpl.this.view.vGetSystemInfo(model.body);
            }
        });
    }

    @Override
    public void pGetGuideList(Context context, String type) {
        this.view.showLoading(true, 0.0F, false, false, context.getString(R.string.string_loading_guide));
        this.model.mGetGuideList(new CommonObserver<BaseListModel<GuideBean>>(new TypeToken<BaseListModel<GuideBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseListModel<GuideBean> model) {
                PhoneLoginFPresenterImpl.this.view.hideLoading();
                PhoneLoginFPresenterImpl.this.view.vGetGuideList(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                PhoneLoginFPresenterImpl.this.view.hideLoading();
                PhoneLoginFPresenterImpl.this.view.doPrompt(msg);
                // Failure both prompts with the server message and calls fGetGuideList, which
                // takes no arguments.
                PhoneLoginFPresenterImpl.this.view.fGetGuideList();
            }
        }, type);
    }

    @Override
    public void pGetSign(Context context, final UserBean user) {
        this.view.showLoading(false, 0.5F, false, false, context.getString(R.string.string_getting_sign));
        this.model.mGetSign(new CommonObserver<BaseObjectModel<CooperationBean>>(new TypeToken<BaseObjectModel<CooperationBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CooperationBean> model) {
                // The user captured from the call fills the uid and username of the response body.
                // The same amended object is then saved twice through AppHelper and passed to the
                // view together with that user.
                String fUserId = user.getTubangzhuId();
                String fUserName = user.getNickname();
                model.body.setApp_id("YOUR_APP_ID");
                model.body.setUid(fUserId);
                model.body.setUsername(fUserName);
                AppHelper.putCoop(model.body);
                AppHelper.putCoopJson(model.body);
                PhoneLoginFPresenterImpl.this.view.vGetSign(model.body, user);
                PhoneLoginFPresenterImpl.this.view.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                PhoneLoginFPresenterImpl.this.view.fGetSign(msg);
                PhoneLoginFPresenterImpl.this.view.hideLoading();
            }
        });
    }

    @Override
    public void pGetCode(Context context, String phone, String type) {
        this.view.showLoading(false, 0.5F, true, true, context.getString(R.string.string_sending));
        this.model.mGetCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                // Set before the thread starts so the first loop check passes. A failed request or
                // release clears it again.
                PhoneLoginFPresenterImpl.this.mWorking = true;
                // Counts down the resend timer once a second
                PhoneLoginFPresenterImpl.this.mThread = new Thread(new Runnable() {
                    public void run() {
                        // Counts 59 down to 0 with a one-second sleep before each update. The view
                        // therefore sees 59 after about one second and 0 after about sixty.
                        // showCodeTime runs on this new thread, not on the thread that delivered
                        // the response.
                        for (int i = 59; i >= 0; --i) {
                            try {
                                // Once mWorking is false, the remaining iterations neither sleep
                                // nor notify the view, so the loop runs out at once.
                                if (PhoneLoginFPresenterImpl.this.mWorking) {
                                    Thread.sleep(1000L);
                                    PhoneLoginFPresenterImpl.this.view.showCodeTime(i);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
                PhoneLoginFPresenterImpl.this.mThread.start();
                // The thread is already counting when the view learns the code was sent.
                PhoneLoginFPresenterImpl.this.view.vGetCode();
                PhoneLoginFPresenterImpl.this.view.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                PhoneLoginFPresenterImpl.this.view.doPrompt(msg);
                PhoneLoginFPresenterImpl.this.view.hideLoading();
                // On failure, release stops any countdown left from an earlier request and also
                // runs the base class release step.
                PhoneLoginFPresenterImpl.this.release();
            }
        }, phone, type);
    }

    @Override
    public void pWxLogin(Context activity, Map<String, Object> map) {
        this.view.showLoading(false, 0.5F, false, false, activity.getString(R.string.string_login_ing));
        this.model.mWxLogin(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                PhoneLoginFPresenterImpl.this.view.fWxLogin(msg);
                PhoneLoginFPresenterImpl.this.view.hideLoading();
            }

            @Override
            public void onSuccess(BaseObjectModel<UserBean> model) {
                // The token and user are saved before the view is notified, the reverse of the
                // order in pLogin.
                AppHelper.putToken(model.body.getToken());
                AppHelper.putUser(model.body);
                PhoneLoginFPresenterImpl.this.view.vWxLogin(model.body);
                PhoneLoginFPresenterImpl.this.view.hideLoading();
            }
        }, map);
    }
}
