/*
 * Signs a user in with a mobile number and an SMS code, then sends them either to a first-run
 * guide or to the main screen. Text watchers keep the send-code and login buttons enabled only
 * while the inputs look valid, and the click handler checks them again before calling the
 * presenter. Login runs as a chain of presenter callbacks: vLogin requests a signature, vGetSign
 * calls jumpJudge to decide on guide pages, and vGetGuideList or fGetGuideList opens the next
 * screen and closes this one. A static Handler draws the resend countdown on the static sendSmsTv.
 */
package com.dalreno.tule.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.entity.LoginBean;
import com.prirara.lib_commom.util.ValidateUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.PhoneLoginContract;
import com.dalreno.tule.mvp.presenter.PhoneLoginPresenterImpl;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.PhoneInfoUtils;
import com.dalreno.tule.util.ToastUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 手机号登录界面
 */
public class PhoneLoginActivity extends BaseMVPActivity<PhoneLoginPresenterImpl> implements PhoneLoginContract.View {

    //手机号输入框
    @BindView(R.id.phone_edt)
    public EditText phoneEdt;
    //清空手机号文字
    @BindView(R.id.phone_clear_rl)
    public RelativeLayout phoneClearRl;
    //验证码输入框
    @BindView(R.id.code_edt)
    public EditText codeEdt;
    //验证码清空
    @BindView(R.id.code_clear_rl)
    public RelativeLayout codeClearRl;
    //提交登录按钮
    @BindView(R.id.login_tv)
    public TextView loginTv;
    //勾选图标
    @BindView(R.id.select_iv)
    public ImageView selectIv;
    //发送验证码
    public static TextView sendSmsTv;

    //输入是否有效
    private boolean phoneRight = false;
    /**
     * phoneRight and codeRight are each set by their own watcher, and loginTv is enabled only
     * while both are true.
     */
    private boolean codeRight = false;

    /**
     * Created in initData; onDestroy calls removeCallbacksAndMessages on it, so it assumes
     * initData has already run.
     */
    private MyHandler myHandler;

    //启动自己
    public static void startThis(Context context) {
        //启动自己本身
        context.startActivity(new Intent(context.getApplicationContext(), PhoneLoginActivity.class));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加到当前栈堆
        CacheActivity.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        // Passing null removes every queued countdown tick, so no tick is drawn after the screen
        // is gone.
        myHandler.removeCallbacksAndMessages(null);
        // sendSmsTv is static and shared by all instances. It is cleared only if it still points
        // at this activity's own view, so a newer PhoneLoginActivity that has taken it over keeps
        // its button.
        if (sendSmsTv == findViewById(R.id.send_sms_tv)) {
            sendSmsTv = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        subscribeRxBus();
        myHandler = new MyHandler(this);

        // Must be assigned before setWatcher and the setText below. Setting the saved phone fires
        // the phone watcher, which calls sendSmsTv.setEnabled, so the restored number immediately
        // sets the clear icon and the send button state.
        sendSmsTv = findViewById(R.id.send_sms_tv);
        //文本监听
        setWatcher();
        phoneEdt.setText(AppHelper.getLastPhone());

    }

    @Override
    public PhoneLoginPresenterImpl createPresenter() {
        return new PhoneLoginPresenterImpl(this);
    }


    @OnClick({R.id.agreement_ll, R.id.login_tv, R.id.agreement_tv, R.id.send_sms_tv, R.id.phone_clear_rl, R.id.code_clear_rl})
    public void onClick(View view) {

        // Every handled id shares this method. agreement_ll only toggles selectIv, whose selected
        // state is the consent flag the login case checks. The other debounced cases return early
        // when AntiShake.check returns true for a repeated click on the same id.
        switch (view.getId()) {
            //阅读协议，不需要防抖
            case R.id.agreement_ll:
                closeKeyBord(view);
                selectIv.setSelected(!selectIv.isSelected());
                break;
            //阅读用户注册协议
            case R.id.agreement_tv:
                if (AntiShake.check(view.getId())) return;
                presenter.pGetSystemInfo();
                break;
            //清除手机号
            case R.id.phone_clear_rl:
                phoneEdt.setText("");
                break;
            //清除验证码
            case R.id.code_clear_rl:
                codeEdt.setText("");
                break;
            //发送验证码
            case R.id.send_sms_tv:
                if (AntiShake.check(view.getId())) return;
                // The number is sent as raw, untrimmed text; the countdown then comes back through
                // showCodeTime.
                presenter.pGetCode(this, String.valueOf(phoneEdt.getText()), "");
                break;
            //登录-提交
            case R.id.login_tv:
                if (AntiShake.check(view.getId())) return;
                closeKeyBord(view);
                String phone = String.valueOf(phoneEdt.getText()).trim();
                String code = String.valueOf(codeEdt.getText()).trim();

                // The number is saved before any check, so even a number the checks below reject
                // is restored next time.
                AppHelper.putLastPhone(phone);

                //判断是否选中
                if (!selectIv.isSelected()) {
                    bottomToast(getString(R.string.string_notice_login));
                    return;
                }


                // Checks run in a fixed order and stop at the first failure: consent, empty
                // number, number format, then code length, each with its own toast.
                if (phone.isEmpty()) {
                    centerFailedToast(getString(R.string.hint_tel_text));
                    return;
                }
                if (!ValidateUtil.Mobile(phone)) {
                    centerFailedToast(getString(R.string.validate_phone_hint2));
                    return;
                }

                // Any code shorter than 6 characters fails, for example "12345"; longer codes are
                // not rejected here.
                if (code.isEmpty() || code.length() < 6) {
                    centerFailedToast(getString(R.string.string_code_err));
                    return;
                }

                // The request carries the device's Android id and the JPush registration id along
                // with the credentials. Success continues in vLogin and failure in fLogin.
                presenter.pLogin(this, new LoginBean(phone, code, PhoneInfoUtils.getAndroidId(this), JPushInterface.getRegistrationID(this)));

                break;

        }
    }

    /**
     * 设置文本监听方法
     */
    private void setWatcher() {
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Each change recomputes the state from the whole text rather than from the edit,
                // so pasting and deleting behave the same. A number that ValidateUtil.Mobile
                // accepts enables and selects the send button and sets phoneRight.
                phoneClearRl.setVisibility(str.isEmpty() ? View.GONE : View.VISIBLE);
                sendSmsTv.setEnabled(ValidateUtil.Mobile(str));
                sendSmsTv.setSelected(ValidateUtil.Mobile(str));

                phoneRight = ValidateUtil.Mobile(str);
                loginTv.setEnabled(phoneRight && codeRight);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                codeClearRl.setVisibility(str.isEmpty() ? View.GONE : View.VISIBLE);

                // The code is judged by length alone: 6 or more characters sets codeRight.
                codeRight = !str.isEmpty() && str.length() >= 6;
                loginTv.setEnabled(phoneRight && codeRight);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void vGetCode() {
    }

    @Override
    public void showCodeTime(int time) {
        // The seconds left travel as the message's what field, one message per call; for example,
        // showCodeTime(0) makes the handler restore the button.
        myHandler.sendEmptyMessage(time);
    }


    @Override
    public void vGetSystemInfo(SystemBean systemBean) {
        WebDetailActivity.startThis(this, getString(R.string.agreement_str3), "", systemBean.getRegisterAgreement(), null, null);
    }

    /**
     * A successful login does not finish the flow. The user data is passed on to pGetSign, and
     * only vGetSign reports success.
     */
    @Override
    public void vLogin(UserBean userBean) {
        //获取签名
        presenter.pGetSign(this, userBean);
    }

    @Override
    public void fLogin(String message) {
        centerFailedToast(message);
    }

    @Override
    public void vGetSign(CooperationBean bean, UserBean userBean) {
        bottomToast(getString(R.string.string_login_success));
        jumpJudge(userBean);

    }

    @Override
    public void fGetSign(String message) {
        centerFailedToast(message);
    }

    @Override
    public void vGetGuideList(List<GuideBean> list) {
        // A null list and an empty list both lead to MainActivity; only a non-empty list opens
        // FirstGuideActivity with those pages.
        if (list == null) {
            MainActivity.startThis(this);
        } else {
            if (list.size() > 0) {
                FirstGuideActivity.startThis(this, list);
            } else {
                MainActivity.startThis(this);
            }
        }
        //移除当前activity
        CacheActivity.finishActivity();
        finish();
    }

    /**
     * If fetching the guide list fails, the user still gets in through MainActivity.
     */
    @Override
    public void fGetGuideList() {
        MainActivity.startThis(this);
        //移除当前activity
        CacheActivity.finishActivity();
        finish();
    }

    @Override
    public void onRetry() {
    }

    //创建handler
    public static class MyHandler extends Handler {
        /**
         * Held weakly so that pending countdown messages do not keep a destroyed activity alive.
         */
        public WeakReference<Activity> activityRef;

        public MyHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the tick without effect if the activity has been collected or onDestroy has
            // cleared the shared button.
            if (sendSmsTv == null || activityRef.get() == null) return;
            int time = msg.what;
            // Every tick shows the formatted count and disables the button; for example, what=42
            // fills tips_mobile_code_countdown with 42. With what=0 the text is then replaced by
            // the get_code label and the button is re-enabled.
            sendSmsTv.setText(activityRef.get().getString(R.string.tips_mobile_code_countdown, time));
            sendSmsTv.setEnabled(false);
            if (time == 0) {
                sendSmsTv.setText(R.string.get_code);
                sendSmsTv.setEnabled(true);
            }
        }
    }

    private void jumpJudge(UserBean userBean) {

        // loginGuide decides whether the LOGIN guide pages are requested. When it is false the
        // guide step is skipped and this screen closes at once.
        if (userBean.loginGuide()) {
            presenter.pGetGuideList(this, "LOGIN");
        } else {
            MainActivity.startThis(this);
            //移除当前activity
            CacheActivity.finishActivity();
            finish();
        }
    }

    /**
     * 居中红色提示框
     *
     * @param string 描述
     */
    private void centerFailedToast(String string) {
        // Shown for validation failures and presenter errors, using the layout with the failed
        // icon.
        new ToastUtils(this, R.layout.toast_failed_icon_layout, R.id.toast_message, R.id.message_image, 0, string, null).show();
    }

    private void bottomToast(String string) {
        // Shown for the consent prompt and for login success, using the dark default layout.
        new ToastUtils(this, R.layout.toast_default_dark, R.id.toast_message, 0, 5, string, null).show();
    }
}
