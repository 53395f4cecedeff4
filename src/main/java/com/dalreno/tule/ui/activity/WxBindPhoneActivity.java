/*
 * Runs the screen where a user binds a phone number to the account identified by the openId passed
 * in the intent. Text watchers on the phone and code fields enable the send-code and bind buttons
 * as the input changes. A click on bind sends the phone, code and push registration id to the
 * presenter. Presenter callbacks then chain bind, then signing, then an optional guide list, and
 * each path ends by opening the guide or main screen and finishing the cached activities. The
 * countdown on the send-code button runs through a static handler and a static view reference that
 * the handler reads.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.util.ValidateUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.WxBindPhoneContract;
import com.dalreno.tule.mvp.presenter.WxBindPhonePresenterImpl;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.ToastUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WxBindPhoneActivity extends BaseMVPActivity<WxBindPhonePresenterImpl> implements WxBindPhoneContract.View {

    @BindView(R.id.phone_edt)
    public EditText phoneEdt;
    @BindView(R.id.code_edt)
    public EditText codeEdt;
    @BindView(R.id.phone_clear_rl)
    public RelativeLayout phoneClearRl;
    @BindView(R.id.code_clear_rl)
    public RelativeLayout codeClearRl;
    @BindView(R.id.bind_tv)
    public TextView bindTv;
    /**
     * Static so the static MyHandler can reach it without holding the activity; initData sets it
     * and onDestroy clears it.
     */
    public static TextView sendSmsTv;
    private MyHandler myHandler;

    private boolean phoneRight = false;
    private boolean codeRight = false;
    private String openId = "";

    /**
     * A null openId is stored as an empty string, so initData reads a non-null extra when started
     * through this method.
     */
    public static void startThis(Context context, String openId) {
        Intent intent = new Intent(context.getApplicationContext(), WxBindPhoneActivity.class);
        intent.putExtra("openId", null == openId ? "" : openId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_bind_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTextDark();
        // Created before any presenter call can reach showCodeTime, which posts to this handler.
        myHandler = new MyHandler(this);
        openId = getIntent().getStringExtra("openId");
        // Looked up by hand because the generated binding attaches only a click listener to this
        // view and assigns no field.
        sendSmsTv = findViewById(R.id.send_sms_tv);
        setWatcher();
        // Runs after setWatcher, so the watcher checks the restored phone and can enable the
        // send-code button straight away.
        phoneEdt.setText(AppHelper.getLastPhone());
    }

    /**
     * The remaining seconds travel in message.what. For example, 59 shows the countdown text and
     * disables the button, while 0 restores the get-code text and enables it again. The activity
     * is held only through a weak reference, so queued messages do not keep it in memory.
     */
    public static class MyHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public MyHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Drops the message once the view reference has been cleared or the activity has been
            // collected.
            if (sendSmsTv == null || activityRef.get() == null) return;
            int time = message.what;
            sendSmsTv.setText(activityRef.get().getString(R.string.tips_mobile_code_countdown, time));
            sendSmsTv.setEnabled(false);
            if (time == 0) {
                sendSmsTv.setText(R.string.get_code);
                sendSmsTv.setEnabled(true);
            }
        }

    }


    private void setWatcher() {
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt = s.toString();
                phoneClearRl.setVisibility(txt.isEmpty() ? View.GONE : View.VISIBLE);
                // Recomputed on every keystroke, so the send-code button is enabled and
                // highlighted only while the text passes ValidateUtil.Mobile.
                sendSmsTv.setEnabled(ValidateUtil.Mobile(txt));
                sendSmsTv.setSelected(ValidateUtil.Mobile(txt));
                phoneRight = ValidateUtil.Mobile(txt);
                // The bind button needs both flags, and each watcher updates only its own flag
                // before re-checking the pair.
                bindTv.setEnabled(phoneRight && codeRight);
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
                String txt = s.toString();
                codeClearRl.setVisibility(txt.isEmpty() ? View.GONE : View.VISIBLE);
                // Any code of at least six characters counts, so "12345" gives false and "123456"
                // gives true. Content is not checked.
                codeRight = !txt.isEmpty() && txt.length() >= 6;
                bindTv.setEnabled(phoneRight && codeRight);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showCodeTime(int time) {
        // Routes each tick through the handler, which applies it on the thread whose looper was
        // current when initData built the handler.
        myHandler.sendEmptyMessage(time);
    }

    @Override
    public WxBindPhonePresenterImpl createPresenter() {
        return new WxBindPhonePresenterImpl(this);
    }

    @OnClick({R.id.send_sms_tv, R.id.phone_clear_rl, R.id.code_clear_rl, R.id.bind_tv})
    public void onClick(View view) {
        // Ignores the click when AntiShake.check reports it for this view id.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.send_sms_tv:
                // The phone text is sent untrimmed, unlike in the bind branch, which trims it.
                presenter.pGetCode(WxBindPhoneActivity.this,
                        String.valueOf(phoneEdt.getText()),
                        "");
                break;
            case R.id.phone_clear_rl:
                phoneEdt.setText("");
                break;
            case R.id.code_clear_rl:
                codeEdt.setText("");
                break;
            case R.id.bind_tv:
                closeKeyBord(view);
                String phone = String.valueOf(phoneEdt.getText()).trim();
                String code = String.valueOf(codeEdt.getText()).trim();
                // Saved before validation, so even an invalid entry is restored into the phone
                // field next time.
                AppHelper.putLastPhone(phone);
                // The checks are repeated here because the watchers only toggle whether the button
                // is enabled.
                if (phone.isEmpty()) {
                    centerFailedToast(getString(R.string.hint_tel_text));
                    break;
                }
                if (!ValidateUtil.Mobile(phone)) {
                    centerFailedToast(getString(R.string.validate_phone_hint2));
                    break;
                }
                if (code.isEmpty() || code.length() < 6) {
                    centerFailedToast(getString(R.string.string_code_err));
                    break;
                }
                Map<String,Object> map = new HashMap<>();
                map.put("opendId",openId);//微信在本系统的openId
                map.put("phone",phone);//手机号
                map.put("code",code);//验证码
                // Sends the push registration id with the bind request so the account can be
                // linked to this device.
                map.put("registrationId", JPushInterface.getRegistrationID(WxBindPhoneActivity.this));
                presenter.pBind(WxBindPhoneActivity.this,map);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops countdown ticks from touching the view after
        // destruction.
        presenter.release();
        myHandler.removeCallbacksAndMessages(null);
        // Cleared only if the static field still points to this instance's view, so a newer
        // instance that has replaced it keeps its own reference.
        if (sendSmsTv == findViewById(R.id.send_sms_tv)) sendSmsTv = null;
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void onNetError(String error) {
        super.onNetError(error);
        // Leaves for the main screen only when a token is stored. Otherwise the user stays on this
        // screen after the base handling.
        if (!AppHelper.getToken().isEmpty()) {
            MainActivity.startThis(WxBindPhoneActivity.this);
            CacheActivity.finishActivity();
            finish();
        }
    }

    @Override
    public void vGetCode() {
    }

    @Override
    public void fBind(String error) {
        centerFailedToast(error);
    }

    @Override
    public void vBind(UserBean userBean) {
        // A successful bind is not final: signing must succeed before navigation, and fGetSign
        // keeps the user here with an error toast.
        presenter.pGetSign(WxBindPhoneActivity.this,userBean);
    }

    @Override
    public void vGetSign(CooperationBean cooperationBean,UserBean userBean) {
        bottomToast(getString(R.string.string_bind_success));
        // The user bean decides whether a guide list is fetched first or the main screen opens
        // directly.
        if (userBean.loginGuide()){
            presenter.pGetGuideList(WxBindPhoneActivity.this,"LOGIN");
        }else {
            MainActivity.startThis(WxBindPhoneActivity.this);
            CacheActivity.finishActivity();
            finish();
        }
    }

    @Override
    public void fGetSign(String error) {
        centerFailedToast(error);
    }

    @Override
    public void fGetGuideList() {
        // When the guide list fails, the user goes to the main screen instead of being held on
        // this screen.
        MainActivity.startThis(WxBindPhoneActivity.this);
        CacheActivity.finishActivity();
        finish();
    }

    @Override
    public void vGetGuideList(List<GuideBean> guideBeans) {
        // A null or empty list opens the main screen, and a non-empty one opens the guide screen
        // with it. Every branch then finishes the cached activities and this one.
        if (guideBeans == null){
            MainActivity.startThis(WxBindPhoneActivity.this);
        }else  if (guideBeans.size() > 0){
            FirstGuideActivity.startThis(WxBindPhoneActivity.this,guideBeans);
        }else {
            MainActivity.startThis(WxBindPhoneActivity.this);
        }
        CacheActivity.finishActivity();
        finish();
    }

    private void centerFailedToast(String message) {
        // Failure toasts use the icon layout; bottomToast differs only in its layout and numeric
        // arguments.
        new ToastUtils(this, R.layout.toast_failed_icon_layout, R.id.toast_message, R.id.message_image, 0, message, null).show();
    }

    private void bottomToast(String message) {
        new ToastUtils(this, R.layout.toast_default_dark, R.id.toast_message, 0, 5, message, null).show();
    }


}
