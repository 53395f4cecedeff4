/*
 * Runs the login screen's requests: sending a verification code, loading guide entries, logging in
 * and registering. Each request goes through the model with a CommonObserver that reports back to
 * the view, and a successful login or registration also stores the token and user through
 * AppHelper. A successfully sent code starts a background thread that ticks a one-minute countdown
 * to the view. The mWorking flag and mThread are shared with release(), which stops that thread.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseListModel;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.entity.LoginBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.LoginFContract;
import com.dalreno.tule.mvp.model.LoginFModelImpl;

public class LoginFPresenterImpl extends BasePresenterImpl<LoginFContract.View,LoginFContract.Model> implements LoginFContract.Presenter {
    /**
     * Set true once a code is sent; release() only interrupts and joins mThread while this is
     * true, and clears it there.
     */
    private boolean mWorking = false;
    private Thread mThread;
    public LoginFPresenterImpl(LoginFContract.View view) {super(view);}
    @Override
    public LoginFContract.Model createModel() {
        return new LoginFModelImpl();
    }

    @Override
    public void pGetCode(Context context, String phone,String type) {
        view.showLoading(false,0.5f,true,true, context.getString(R.string.string_sending));
        // The anonymous TypeToken subclass captures the full generic type BaseObjectModel<String>,
        // which erasure would otherwise lose, so the observer can parse the response envelope.
        model.mGetCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                // Raised before the thread starts so that the loop's first check already passes.
                mWorking = true;
                // counts the resend delay down once per second
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Counts from 59 down to 0, and each pass sleeps one second and then
                        // reports i. So the view gets 59 about a second after the send and 0 about
                        // a minute later.
                        for (int i=59;i>=0;i--) {
                            try {
                                // Once release() clears the flag, the remaining passes skip both
                                // the sleep and the update, so the loop runs out at once.
                                if (mWorking){
                                    // sleep is static, so this pauses the countdown thread itself;
                                    // the interrupt from release() lands here, and the catch below
                                    // lets the loop continue to its end.
                                    mThread.sleep(1000);
                                    view.showCodeTime(i);
                                }
                            } catch (InterruptedException e) {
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
            public void onError(int code, String message) {
                view.doPrompt(message);
                view.hideLoading();
               // Stops any countdown still running from an earlier successful send.
               release();
            }
        },phone,type);
    }

    @Override
    public void pGetGuideList(Context context,String type) {
        view.showLoading(true,0.0f,false,false, context.getString(R.string.string_loading_guide));
        model.mGetGuideList(new CommonObserver<BaseListModel<GuideBean>>(new TypeToken<BaseListModel<GuideBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseListModel<GuideBean> model) {
                view.hideLoading();
                view.vGetGuideList(model.body);
            }

            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.doPrompt(message);
                view.fGetGuideList();
            }
        },type);
    }

    @Override
    public void pLogin(Context context, LoginBean loginBean) {
        view.showLoading(false,0.5f,false,false, context.getString(R.string.string_login_ing));
        model.mLogin(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<UserBean> model) {
                // The view is told before the token and user are saved; pRegister saves them
                // first.
                view.vLogin(model.body);
                AppHelper.putToken(model.body.getToken());
                AppHelper.putUser(model.body);
                view.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
                view.hideLoading();
            }
        },loginBean);
    }

    @Override
    public void pRegister(Context context, LoginBean loginBean) {
        view.showLoading(false,0.5f,false,false, context.getString(R.string.string_registering));
        model.mRegister(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<UserBean> model) {
                AppHelper.putToken(model.body.getToken());
                AppHelper.putUser(model.body);
                view.vRegister(model.body);
                view.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                view.doPrompt(message);
                view.hideLoading();
            }
        },loginBean);
    }

    @Override
    public void release() {
        super.release();
        // Guarded because mThread is only assigned after a successful send, so a release before
        // any send would otherwise dereference null.
        if (mWorking) {
            mWorking = false;
            mThread.interrupt();
            try {
                // Waits for the countdown thread to end, so no showCodeTime call arrives after
                // release returns.
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
