/*
 * Presenter for binding a phone: pGetCode requests a code and, on success, starts a background
 * thread that counts down on the view, while pBind submits the bind parameters and passes the
 * result body to the view. The countdown thread and the mWorking flag are shared between the
 * success callback and release(), which stops the countdown and waits for the thread to end.
 * release() is also called when the code request fails.
 */
package com.dalreno.tule.mvp.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.dalreno.tule.R;
import com.dalreno.tule.mvp.contract.BindPhoneContract;
import com.dalreno.tule.mvp.model.BindPhoneModelImpl;

import java.util.Map;

public class BindPhonePresenterImpl extends BasePresenterImpl<BindPhoneContract.View, BindPhoneContract.Model> implements BindPhoneContract.Presenter {

    private Thread mThread;
    /**
     * True from a successful code request until release(); it stays true after the countdown ends
     * on its own, which only makes release() interrupt and join a finished thread.
     */
    private boolean mWorking = false;

    public BindPhonePresenterImpl(BindPhoneContract.View view) {
        super(view);
    }

    @Override
    public BindPhoneContract.Model createModel() {
        return new BindPhoneModelImpl();
    }

    @Override
    public void pGetCode(Context context, String phoneNumber, String type) {
        view.showLoading(false, 0.5f, true, true, context.getString(R.string.string_sending));
        model.mGetCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {

                mWorking = true;
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each pass sleeps one second before reporting, so the view sees 59 after
                        // one second and 0 after sixty; once mWorking is false, the remaining
                        // passes skip both steps and the loop ends at once.
                        for (int i = 59; i >= 0; i--) {
                            try {
                                if (mWorking) {
                                    Thread.sleep(1000);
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
            public void onError(int code, String msg) {

                view.doPrompt(msg);
                view.hideLoading();
                release();
            }
        }, phoneNumber, type);
    }

    @Override
    public void pBind(Context context, Map<String, Object> paramMap) {
        view.showLoading(false, 0.5f, false, false, context.getString(R.string.string_binding));
        model.mBind(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {

                view.vBind(model.body);
                view.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {

                view.doPrompt(msg);
                view.hideLoading();
            }
        }, paramMap);
    }

    @Override
    public void release() {
        super.release();
        if (mWorking) {
            mWorking = false;
            mThread.interrupt();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
