/*
 * Drives the phone-login screen. Each p-method shows a loading indicator, then passes the model a
 * CommonObserver built with a Gson TypeToken. On success or error it hides the indicator and hands
 * the parsed body or the error message back to the view. Sign parameters and login results are
 * cached through AppHelper before the view is told. A successful code request starts a countdown
 * thread, and mWorking and mThread are shared by that thread, the code-request error path and
 * release(), which stops the thread and waits for it.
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
import com.dalreno.tule.mvp.contract.PhoneLoginContract;
import com.dalreno.tule.mvp.model.PhoneLoginModelImpl;

/**
 * 手机登录Presenter实现
 */
public class PhoneLoginPresenterImpl extends BasePresenterImpl<PhoneLoginContract.View, PhoneLoginContract.Model> implements PhoneLoginContract.Presenter {

    /** 发送标识 */
    private boolean mWorking = false;

    /** 线程 */
    private Thread mThread;

    public PhoneLoginPresenterImpl(PhoneLoginContract.View view) {
        super(view);
    }

    @Override
    public PhoneLoginContract.Model createModel() {
        return new PhoneLoginModelImpl();
    }

    @Override
    public void release() {
        super.release();
        // Only a running countdown is stopped: clearing mWorking makes every remaining loop
        // iteration skip both the sleep and the view update, and interrupt wakes the thread if it
        // is inside its one-second sleep.
        if (mWorking) {
            mWorking = false;
            mThread.interrupt();
            try {
                // join blocks the caller until run() returns, which happens quickly because the
                // remaining iterations are no-ops once mWorking is false.
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取系统信息
     */
    @Override
    public void pGetSystemInfo() {
        // 显示提示框
        view.showLoading(true, 0F, false, false, "");

        // The anonymous TypeToken subclass keeps the generic argument SystemBean at runtime, which
        // a plain class literal would lose.
        model.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>(){}.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<SystemBean> body) {
                // 隐藏提示框
                view.hideLoading();
                // body.body is the payload of the response wrapper and is passed to the view
                // unchanged.
                view.vGetSystemInfo(body.body);
            }

            @Override
            public void onError(int code, String errorMessage) {
                // 隐藏提示框
                view.hideLoading();
                view.doPrompt(errorMessage);
            }
        });
    }

    /**
     * 获取引导页列表
     * @param context Context
     * @param provinceCode 地区编号
     */
    @Override
    public void pGetGuideList(Context context, String provinceCode) {
        // 显示提示框
        view.showLoading(true, 0F, false, false, context.getString(R.string.string_loading_guide));
        // 获取引导页列表
        model.mGetGuideList(new CommonObserver<BaseListModel<GuideBean>>(new TypeToken<BaseListModel<GuideBean>>(){}.getType()) {

            @Override
            public void onSuccess(BaseListModel<GuideBean> body) {
                // 隐藏提示框
                view.hideLoading();
                view.vGetGuideList(body.body);
            }

            @Override
            public void onError(int code, String errorMessage) {
                // 隐藏提示框
                view.hideLoading();
                view.doPrompt(errorMessage);
                // Besides the message, the view gets a separate failure callback, so the guide
                // flow can continue without a list.
                view.fGetGuideList();
            }
        }, provinceCode);
    }

    /**
     * 获取天火SDK参数
     * @param user 用户信息
     */
    @Override
    public void pGetSign(Context context, final UserBean user) {
        // 显示提示框
        view.showLoading(false, 0.5F, false, false, context.getString(R.string.string_getting_sign));
        // 获取天火SDK參數
        model.mGetSign(new CommonObserver<BaseObjectModel<CooperationBean>>(new TypeToken<BaseObjectModel<CooperationBean>>(){}.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<CooperationBean> body) {
                // 填充天火SDK参数
                String uid = user.getTubangzhuId();
                String username = user.getNickname();
                // The app id is set to a fixed literal, and uid and username come from the user
                // passed in rather than from the response.
                body.body.setApp_id("YOUR_APP_ID");
                body.body.setUid(uid);
                body.body.setUsername(username);
                // 缓存天火SDK参数
                AppHelper.putCoop(body.body);
                // Both caches are written before vGetSign runs, so the view is called only after
                // the parameters are stored.
                AppHelper.putCoopJson(body.body);
                // 获取天火SDK参数（成功）
                view.vGetSign(body.body, user);
                // 隐藏提示框
                view.hideLoading();
            }

            @Override
            public void onError(int code, String errorMessage) {
                // 获取天火SDK参数（失败）
                view.fGetSign(errorMessage);
                // 隐藏提示框
                view.hideLoading();
            }
        });
    }

    /**
     * 登录
     * @param context Context
     * @param phoneLoginUser 登录传参数
     */
    @Override
    public void pLogin(Context context, LoginBean phoneLoginUser) {
        // 显示提示框
        view.showLoading(false, 0.5F, false, false, context.getString(R.string.string_login_ing));
        // 登录
        model.mLogin(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>(){}.getType()) {

            // The token is stored first, then the full user, and only then is vLogin called.
            @Override
            public void onSuccess(BaseObjectModel<UserBean> body) {
                // 缓存Token
                AppHelper.putToken(body.body.getToken());
                // 缓存用户信息
                AppHelper.putUser(body.body);
                // 登录成功
                view.vLogin(body.body);
                // 隐藏提示框
                view.hideLoading();
            }

            // Nothing is cached on failure; the view only receives the message through fLogin.
            @Override
            public void onError(int code, String errorMessage) {
                // 登录失败
                view.fLogin(errorMessage);
                // 隐藏提示框
                view.hideLoading();
            }
        }, phoneLoginUser);
    }

    /**
     * 获取验证码
     * @param context Context
     * @param mobile 手机号码
     * @param validCodeType 验证类型
     */
    @Override
    public void pGetCode(Context context, String mobile, String validCodeType) {
        // 显示提示框
        view.showLoading(false, 0.5F, true, true, context.getString(R.string.string_sending));
        // 获取验证码
        model.mGetCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>(){}.getType()) {

            // The countdown starts only after the server accepted the request; mWorking is set
            // before the thread exists so its loop runs.
            @Override
            public void onSuccess(BaseObjectModel<String> body) {
                // 开始发送
                mWorking = true;
                // 子线程
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 倒计时
                        for (int i = 59; i >= 0 ; i--) {
                            try {
                                if (mWorking) {
                                    // Thread.sleep is static, so this pauses the countdown thread
                                    // itself, whatever reference it is called through.
                                    mThread.sleep(1000);
                                    view.showCodeTime(i);
                                }
                            } catch (InterruptedException e) {
                                // An interrupt does not end the loop; the later iterations do
                                // nothing only because release() has already cleared mWorking.
                                e.printStackTrace();
                            }
                        }
                    }
                });
                mThread.start();
                // 获取验证码
                view.vGetCode();
                // 隐藏提示框
                view.hideLoading();
            }
            @Override
            public void onError(int code, String errorMessage) {
                // 提示
                view.doPrompt(errorMessage);
                // 隐藏提示框
                view.hideLoading();

                // release() also runs the base release; if an earlier countdown is still active,
                // it is stopped and joined here on the callback's thread.
                release();
            }
        }, mobile, validCodeType);
    }
}
