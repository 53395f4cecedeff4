/*
 * Runs one screen that switches between registration (name, sex, birth date, phone, SMS code) and
 * login (phone and SMS code only), checks the inputs and passes them to the presenter. The boolean
 * isLogin is the mode flag they all share: typeChange flips it and shows or hides the
 * registration-only fields, judgeAll skips those fields when it is true, and both the SMS and
 * submit branches read it. The presenter answers through the view callbacks. After a successful
 * login or registration, jumpJudge either asks for a guide list or opens the main screen. The SMS
 * countdown reaches its button through the static sendSmsTv and MyHandler, and onDestroy clears
 * both.
 */
package com.dalreno.tule.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.entity.LoginBean;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.TimeUtils;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.ValidateUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.LoginFContract;
import com.dalreno.tule.mvp.presenter.LoginFPresenterImpl;
import com.dalreno.tule.ui.activity.FirstGuideActivity;
import com.dalreno.tule.ui.activity.MainActivity;
import com.dalreno.tule.ui.dialog.SexSelectDialog;
import com.dalreno.tule.util.PhoneInfoUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 登录注册fragment
 *
 */
public class LoginFragment extends BaseMVPFragment<LoginFPresenterImpl> implements LoginFContract.View {

    /**
     * Toggle label: its text names the mode the user can switch to, not the current one.
     */
    @BindView(R.id.change_tv) public TextView changeTv;
    @BindView(R.id.bg_iv) public SimpleDraweeView bgIv;

    @BindView(R.id.name_edt) public EditText nameEdt;
    @BindView(R.id.sex_tv) public TextView sexTv;
    @BindView(R.id.birth_tv) public TextView birthTv;
    @BindView(R.id.tel_edt) public EditText telEdt;
    @BindView(R.id.sms_edt) public EditText smsEdt;

    /**
     * Submit button; unlike changeTv, its label names the current mode.
     */
    @BindView(R.id.next_tv) public TextView nextTv;

    /**
     * False means registration and true means login; initView resets it to false and then calls
     * typeChange, which flips it, so the screen first opens in login mode.
     */
    private boolean isLogin = false;

    private SexSelectDialog sexSelectDialog;
    /**
     * Milliseconds of the date the picker opens on: set to now on each birth click, then to the
     * picked date in the picker callback.
     */
    private long currentDate;

    /**
     * Background image path from the arguments; it stays null if no arguments were set and becomes
     * empty if the bundle lacks the "img" key.
     */
    private String img;

    /**
     * Returns true when the input is rejected, after a toast for the first failed check only.
     * Checks run in order: name, sex, birth, phone present, phone format, SMS code, and the first
     * three are skipped in login mode. Example: in login mode with a blank name and an empty
     * phone, the name check is passed over and the empty-phone toast shows. Each argument must be
     * non-null, since isEmpty is called on it.
     */
    private boolean judgeAll(String name, String sex, String birth, String tel, String sms) {
        if (name.isEmpty() && !isLogin) {
            ToastUtil.getInstance().showNormal(context, getString(R.string.input_name_hint));
            return true;
        } else if (sex.isEmpty() && !isLogin) {
            ToastUtil.getInstance().showNormal(context, getString(R.string.select_sex_hint));
            return true;
        } else if (birth.isEmpty() && !isLogin) {
            ToastUtil.getInstance().showNormal(context, getString(R.string.select_birth_hint));
            return true;
        } else if (tel.isEmpty()) {
            ToastUtil.getInstance().showNormal(context, getString(R.string.hint_tel_text));
            return true;
        } else if (!ValidateUtil.Mobile(tel)) {
            ToastUtil.getInstance().showNormal(context, getString(R.string.validate_phone_hint));
            return true;
        } else if (sms.isEmpty()) {
            ToastUtil.getInstance().showNormal(context, getString(R.string.validate_sms_hint));
            return true;
        } else {
            return false;
        }
    }

    /**
     * If the returned user asks for the login guide, the presenter fetches the guide list and the
     * answer arrives in vGetGuideList or fGetGuideList; otherwise the main screen opens and the
     * host activity finishes at once.
     */
    private void jumpJudge(UserBean bean) {
        if (bean.loginGuide()) {
            presenter.pGetGuideList(context, "LOGIN");
        } else {
            MainActivity.startThis(context);
            getActivity().finish();
        }
    }

    /**
     * Stores the path under the "img" key that initView reads back.
     */
    public static LoginFragment newInstance(String img) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("img", img);
        fragment.setArguments(bundle);
        return fragment;
    }

    /***
     * 选择性别弹窗
     */
    private void showSexSelector() {
        // Any earlier dialog is dismissed so that only one is on screen, then a fresh one is
        // built.
        if (sexSelectDialog != null) sexSelectDialog.dismiss();
        sexSelectDialog = new SexSelectDialog();
        Bundle bundle = new Bundle();
        // Preselects the sex now shown, mapped to an id by KeyWordsHelper.
        bundle.putInt("select", KeyWordsHelper.getSexId(context, String.valueOf(sexTv.getText())));
        sexSelectDialog.setArguments(bundle);
        sexSelectDialog.setOnClickListener(new SexSelectDialog.OnClickListener() {
            @Override
            public void onSelect(String sex) {
                // The chosen label goes straight into sexTv; the submit branch maps it back with
                // getReturnSex.
                sexTv.setText(sex);
            }
        });
        sexSelectDialog.show(getChildFragmentManager(), SexSelectDialog.class.getSimpleName());
    }

    @SuppressLint("SimpleDateFormat")
    private void showTimePicker() {
        // Today's year, month and day are read through patterns from string resources and parsed
        // as numbers; they only set the end of the range, so no date after today can be picked.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat yearFormat = new SimpleDateFormat(getString(R.string.pick_year));
        int year = (int) Double.parseDouble(yearFormat.format(date));
        SimpleDateFormat monthFormat = new SimpleDateFormat(getString(R.string.pick_month));
        int month = (int) Double.parseDouble(monthFormat.format(date));
        SimpleDateFormat dayFormat = new SimpleDateFormat(getString(R.string.pick_day));
        int day = (int) Double.parseDouble(dayFormat.format(date));

        // The wheel opens on currentDate, which the birth click sets to now just before this call.
        Date nowDate = new Date(currentDate);
        // 选中时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(nowDate);
        // 开始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so 0 here is January and the range starts on 1 January
        // 1900.
        startDate.set(1900, 0, 1);
        // 结束时间
        Calendar endDate = Calendar.getInstance();
        // month-1 turns the one-based formatted month into Calendar's zero-based value; a
        // formatted 3 becomes 2, which is March.
        endDate.set(year, month-1, day);


        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The shown text uses the same pattern that the submit branch later parses back
                // into yyyy-MM-dd.
                String dateStr = TimeUtils.long2String(date.getTime(), "yyyy年MM月dd日");
                currentDate = date.getTime();
                birthTv.setText(dateStr);
            }
        })
                .setTitleText(getString(R.string.pick_birth_title))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.pick_year_text), getString(R.string.pick_month_text), getString(R.string.pick_day_text), "", "", "")
                .isCenterLabel(false)
                .setTitleColor(ContextCompat.getColor(context, R.color.color_606E82))
                .setTitleSize(16)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(context, R.color.color_DBDFE5))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_606E82))
                .setContentTextSize(16)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.5f)
                .setRangDate(startDate, endDate)
                .setBgColor(Color.WHITE)
                .setOutSideColor(ContextCompat.getColor(context, R.color.color_D9000000))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_main))
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_main))
                .setDate(selectedDate)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvTime.show();
    }

    /***
     * 注册登录切换
     */
    private void typeChange() {
        // isLogin is flipped inside the expression before the text is chosen, so login mode shows
        // the register label here and registration mode shows the login label.
        changeTv.setText((isLogin = !isLogin) ? getString(R.string.register_txt) : getString(R.string.login_txt));
        // Name, sex and birth belong to registration only; GONE also removes them from the layout
        // in login mode.
        nameEdt.setVisibility(!isLogin ? View.VISIBLE : View.GONE);
        sexTv.setVisibility(!isLogin ? View.VISIBLE : View.GONE);
        birthTv.setVisibility(!isLogin ? View.VISIBLE : View.GONE);
        nextTv.setText(isLogin ? getString(R.string.login_txt) : getString(R.string.register_txt));
    }

    /**
     * Static so that the static nested MyHandler can reach the button; set in initView, cleared in
     * onDestroy, and the handler ignores messages while it is null.
     */
    public static TextView sendSmsTv;

    private MyHandler myHandler;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // Set to false so that the typeChange below flips it to true, which opens the screen in
        // login mode.
        isLogin = false;
        typeChange();

        Bundle bundle = getArguments();
        if (bundle != null) {
            img = bundle.getString("img");
            if (img == null) img = "";
        }
        FrescoUtils.loadImage(PathUtil.urlPath(img), bgIv, 0);

        // Looked up by hand because this button has no bound field; the binding only attaches its
        // click listener.
        sendSmsTv = (TextView) view.findViewById(R.id.send_sms_tv);

        // Created with the host activity, which the handler uses to resolve the countdown string.
        myHandler = new MyHandler(getActivity());

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @OnClick({R.id.next_tv, R.id.change_tv, R.id.sex_tv, R.id.send_sms_tv, R.id.birth_tv})
    public void OnClick(View v) {
        //判断是否是快速点击
        if (AntiShake.check(v.getId())) return;

        switch (v.getId()) {
            case R.id.change_tv:
                typeChange();
                break;
            case R.id.sex_tv:
                showSexSelector();
                break;
            case R.id.send_sms_tv:
                // The same two phone checks and toasts as in judgeAll run before a code is
                // requested, and the current mode is sent as a string.
                String telStr = String.valueOf(telEdt.getText());
                if (telStr.isEmpty()) {
                    ToastUtil.getInstance().showNormal(context, getString(R.string.hint_tel_text));
                } else if (!ValidateUtil.Mobile(telStr)) {
                    ToastUtil.getInstance().showNormal(context, getString(R.string.validate_phone_hint));
                } else {
                    presenter.pGetCode(context, telStr, KeyWordsHelper.isLoginStr(isLogin));
                }
                break;
            case R.id.birth_tv:
                // Reset to now on each click, so the picker opens on today rather than on the last
                // picked date.
                currentDate = System.currentTimeMillis();
                showTimePicker();
                break;

            case R.id.next_tv:
                String nameStr = String.valueOf(nameEdt.getText());
                // The shown sex label is mapped back to the value the request takes, and the birth
                // text is turned from the display pattern into yyyy-MM-dd.
                String sex = KeyWordsHelper.getReturnSex(context, String.valueOf(sexTv.getText()));
                String birthStr = TimeUtils.stringToString(String.valueOf(birthTv.getText()),
                        "yyyy年MM月dd日", "yyyy-MM-dd");
                String phoneStr = String.valueOf(telEdt.getText());
                String smsCodeStr = String.valueOf(smsEdt.getText());
                // judgeAll has already shown the toast for the first invalid field.
                if (judgeAll(nameStr, sex, birthStr, phoneStr, smsCodeStr))
                    return;
                // Registration sends all five fields; login sends only the phone and code, plus
                // the Android id and the JPush registration id.
                if (!isLogin) {
                    presenter.pRegister(context, new LoginBean(nameStr, phoneStr, birthStr, sex, smsCodeStr));
                } else {
                    // 设备id、极光id
                    presenter.pLogin(context, new LoginBean(phoneStr, smsCodeStr,
                            PhoneInfoUtils.getAndroidId(getActivity()),
                            JPushInterface.getRegistrationID(context)));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public LoginFPresenterImpl createPresenter() {
        return new LoginFPresenterImpl(this);
    }

    /**
     * Both success callbacks toast and then share jumpJudge for navigation.
     */
    @Override
    public void vLogin(UserBean bean) {
        ToastUtil.getInstance().showNormal(context,
                getString(R.string.string_login_success));
        jumpJudge(bean);
    }

    @Override
    public void vRegister(UserBean bean) {
        ToastUtil.getInstance().showNormal(context,
                getString(R.string.string_register_success));
        jumpJudge(bean);
    }

    @Override
    public void vGetCode() {

    }

    @Override
    public void vGetGuideList(List<GuideBean> list) {
        // Success path of pGetGuideList: the guide screen gets the list and the host activity
        // finishes.
        FirstGuideActivity.startThis(context, list);
        getActivity().finish();
    }

    @Override
    public void fGetGuideList() {
        // If fetching the guide fails, the app falls back to the main screen instead of staying on
        // this page.
        MainActivity.startThis(context);
        getActivity().finish();
    }

    @Override
    public void showCodeTime(int time) {
        // The seconds left become the message's what code, which the handler reads back.
        myHandler.sendEmptyMessage(time);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter, drops pending countdown messages so none run after the view is
        // gone, and clears the static button reference.
        presenter.release();
        if (myHandler != null) myHandler.removeCallbacksAndMessages(null);
        sendSmsTv = null;
    }

    /***
     * 网络错误
     * @param errorType
     */
    @Override
    public void onNetError(String errorType) {
        // After the base handling, the user goes on to the main screen only if a stored token is
        // non-empty; otherwise they stay here.
        super.onNetError(errorType);
        // token不为空时直接进入主页
        if (!AppHelper.getToken().isEmpty()) {
            MainActivity.startThis(context);
            getActivity().finish();
        }
    }

    /***
     * 短信验证码倒计时
     */
    public static class MyHandler extends Handler {
        /**
         * Used only to resolve the countdown string resource.
         */
        public WeakReference<Activity> activityRef;

        public MyHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Seconds left, as sent by showCodeTime.
            int time = msg.what;
            // Skips messages that arrive after onDestroy cleared the reference.
            if (sendSmsTv == null) return;
            // Every value shows the count and disables the button; at 0 the label returns to the
            // get-code text and the button is enabled again. Example: 60 shows a countdown of 60
            // with the button disabled, and 0 restores it.
            sendSmsTv.setText(activityRef.get().getString(R.string.tips_mobile_code_countdown, time));
            sendSmsTv.setEnabled(false);
            if (time == 0) {
                sendSmsTv.setText(R.string.get_code);
                sendSmsTv.setEnabled(true);
            }
        }
    }
}
