/*
 * Lets the user bind a mobile number by entering it with an SMS code. onClick checks the input and
 * then asks the presenter either to send a code (purpose "binding") or to bind, using a phone/code
 * map. The presenter reports back through the view callbacks. vGetCode shows a toast. showCodeTime
 * posts each countdown second to MyHandler, which redraws the static sendCodeTv. vBind broadcasts
 * refresh events and closes the screen. initData must run after the views are bound, because it
 * reads cellEdt and creates the handler that showCodeTime needs. onDestroy releases the presenter
 * and drops any pending countdown messages.
 */
package com.dalreno.tule.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.ValidateUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.BindPhoneContract;
import com.dalreno.tule.mvp.presenter.BindPhonePresenterImpl;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseMVPActivity<BindPhonePresenterImpl> implements BindPhoneContract.View {

    @BindView(R.id.cell_edt)
    public EditText      cellEdt;
    @BindView(R.id.code_edt)
    public EditText      codeEdt;
    /**
     * Static so the static MyHandler can reach the button. It is set in initData and cleared in
     * onDestroy only while it still points at this activity's view, so a newer instance's button
     * is not cleared.
     */
    public static TextView sendCodeTv;

    private MyHandler myHandler;

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.send_code_tv, R.id.bind_tv})
    public void onClick(View v) {
        // When AntiShake.check reports true for this view id, the tap is dropped, so rapid repeat
        // taps do not send duplicate requests.
        if (AntiShake.check(v.getId()))
            return;
        switch (v.getId()) {
            case R.id.send_code_tv:
                closeKeyBord();
                // Unlike the bind branch, the number here is used without trimming.
                String cell = String.valueOf(cellEdt.getText());
                if (cellPhoneIsError(cell))
                    return;
                // "binding" tells the presenter which purpose the requested SMS code is for.
                presenter.pGetCode(this, cell, "binding");
                break;
            case R.id.bind_tv:
                String phone = String.valueOf(cellEdt.getText()).trim();
                String code = String.valueOf(codeEdt.getText()).trim();

                if (cellPhoneIsError(phone))
                    return;
                // Only an empty code is rejected here; whether the code matches is left to the
                // presenter's bind call.
                if (code.isEmpty()) {
                    ToastUtil.getInstance().showNormal(this, getString(R.string.validate_sms_hint));
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("code", code);
                presenter.pBind(this, map);
                break;
        }
    }

    /**
     * Returns true when the number is unusable and shows one toast for the reason. For example, ""
     * shows hint_tel_text, and a non-empty string that ValidateUtil.Mobile rejects shows
     * validate_phone_hint.
     */
    private boolean cellPhoneIsError(String phone) {
        if (phone.isEmpty()) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.hint_tel_text));
        } else if (!ValidateUtil.Mobile(phone)) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.validate_phone_hint));
        }
        return phone.isEmpty() || !ValidateUtil.Mobile(phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
        sendCodeTv = (TextView) findViewById(R.id.send_code_tv);
        myHandler = new MyHandler(this);
        // Pre-fills the field with the logged-in user's stored phone.
        cellEdt.setText(AppHelper.getUser().getPhone());

    }

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a finished
     * activity alive.
     */
    public static class MyHandler extends Handler {
        public WeakReference<Activity> activityRef;

        // 通过弱引用获得当前activity的实例
        public MyHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the seconds left. For example, 45 shows the countdown text with 45
            // and disables the button, while 0 restores the get_code label and re-enables it.
            int code = msg.what;
            sendCodeTv.setText(activityRef.get().getString(R.string.tips_mobile_code_countdown, code));
            sendCodeTv.setEnabled(false);
            if (code == 0) {
                sendCodeTv.setText(R.string.get_code);
                sendCodeTv.setEnabled(true);
            }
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
        presenter.release();
        // Passing null removes every pending message, so no countdown tick reaches the button
        // after destruction.
        myHandler.removeCallbacksAndMessages(null);
        if (sendCodeTv == findViewById(R.id.send_code_tv))
            sendCodeTv = null;
    }

    @Override
    public BindPhonePresenterImpl createPresenter() {
        return new BindPhonePresenterImpl(this);
    }

    @Override
    public void vGetCode() {
        ToastUtil.getInstance().showNormal(this, getString(R.string.string_code_sent));
    }

    @Override
    public void showCodeTime(int timeCode) {
        // Each tick is sent as an empty message whose what field is the remaining time.
        myHandler.sendEmptyMessage(timeCode);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void vBind(String isBind) {
        // Other screens listening on RxBus refresh their phone and profile data when they receive
        // these events.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_CELLPHONE));
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
        ToastUtil.getInstance().showNormal(this, getString(R.string.string_bind_success));
        finish();
    }
}
