/*
 * Drives a phone-number-plus-SMS-code login screen and a WeChat login alternative, handing each
 * step to the presenter and reacting to its callbacks. Two text watchers keep the phoneRight and
 * codeRight flags current, so the login button is enabled only when both hold. onClick repeats
 * these checks and also requires the agreement image (selectIv) to be selected. The SMS countdown
 * arrives through showCodeTime, which posts the remaining seconds to a static handler that writes
 * to the static sendSmsTv. A successful phone login, or a WeChat login that needs no phone
 * binding, goes through pGetSign, then vGetSign, then jumpJudge, which opens either the guide
 * screens or the main activity.
 */
package com.dalreno.tule.ui.fragment;

import android.app.Activity;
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
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.util.ValidateUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.PhoneLoginFContract;
import com.dalreno.tule.mvp.presenter.PhoneLoginFPresenterImpl;
import com.dalreno.tule.ui.activity.FirstGuideActivity;
import com.dalreno.tule.ui.activity.MainActivity;
import com.dalreno.tule.ui.activity.WebDetailActivity;
import com.dalreno.tule.ui.activity.WxBindPhoneActivity;
import com.dalreno.tule.util.PhoneInfoUtils;
import com.dalreno.tule.util.ToastUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneLoginFragment extends BaseMVPFragment<PhoneLoginFPresenterImpl>
      implements PhoneLoginFContract.View {

   @BindView(R.id.phone_edt)
   public EditText phoneEdt;
   @BindView(R.id.code_edt)
   public EditText codeEdt;
   /**
    * Static so the static MyHandler can reach it without holding the fragment; it is set in
    * initView and cleared in onDestroyView.
    */
   public static TextView sendSmsTv;

   @BindView(R.id.phone_clear_rl)
   public RelativeLayout phoneClearRl;
   @BindView(R.id.code_clear_rl)
   public RelativeLayout codeClearRl;
   @BindView(R.id.login_tv)
   public TextView loginTv;

   /**
    * Written only by the text watchers; the login button is enabled only while both are true.
    */
   private boolean phoneRight = false, codeRight = false;

   private MyHandler myHandler;

   @BindView(R.id.select_iv)
   public ImageView selectIv;

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initInjector();
   }

   public static PhoneLoginFragment newInstance() {
      return new PhoneLoginFragment();
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_phone_login;
   }

   @Override
   public PhoneLoginFPresenterImpl createPresenter() {
      return new PhoneLoginFPresenterImpl(this);
   }

   @Override
   public void initData() {

   }

   @Override
   public void initListener() {

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      presenter.release();
   }

   @Override
   public void onDestroyView() {
      if (myHandler != null) {
         // Passing null removes every pending countdown message, so none are handled after the
         // view is gone.
         myHandler.removeCallbacksAndMessages(null);
      }
      // Clears the static reference only if it still points at this fragment's own button, so a
      // button stored by another instance is left in place.
      if (getView() != null && sendSmsTv == getView().findViewById(R.id.send_sms_tv)) {
         sendSmsTv = null;
      }
      super.onDestroyView();
   }

   @Override
   public void initView(View view, Bundle savedInstanceState) {
      super.initView(view, savedInstanceState);
      // Created here and not in onCreate, so each new view gets a handler bound to the current
      // activity.
      myHandler = new MyHandler(getActivity());
      sendSmsTv = (TextView) view.findViewById(R.id.send_sms_tv);
      setWatcher();
      // Runs after setWatcher, so restoring the saved number fires the phone watcher and sets the
      // clear button, the send button and phoneRight to match it.
      phoneEdt.setText(AppHelper.getLastPhone());
   }

   @Override
   public void vGetCode() {
   }

   /**
    * Holds the activity through a WeakReference, so queued countdown messages do not keep it
    * reachable.
    */
   public static class MyHandler extends Handler {
      public WeakReference<Activity> activityRef;

      public MyHandler(Activity activity) {
         this.activityRef = new WeakReference<>(activity);
      }

      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         // The message's what field carries the seconds left; 42 shows the countdown text with 42
         // and disables the button, and 0 restores the get-code text and enables it again.
         int countdown = msg.what;
         // Drops the tick silently once the button reference was cleared or the activity was
         // collected.
         if (sendSmsTv == null || activityRef.get() == null) {
            return;
         }
         sendSmsTv.setText(activityRef.get().getString(R.string.tips_mobile_code_countdown, countdown));
         sendSmsTv.setEnabled(false);
         if (countdown == 0) {
            sendSmsTv.setText(R.string.get_code);
            sendSmsTv.setEnabled(true);
         }
      }
   }

   @Override
   public void showCodeTime(int time) {
      // Each tick is its own message, and handleMessage applies it on the thread whose looper the
      // handler was created on.
      myHandler.sendEmptyMessage(time);
   }

   private void setWatcher() {
      phoneEdt.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            phoneClearRl.setVisibility(str.isEmpty() ? View.GONE : View.VISIBLE);
            // The send button's enabled and selected states follow the phone number's validity on
            // every edit.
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
            // A code counts as entered at six or more characters: "12345" gives false and "123456"
            // gives true.
            codeRight = !str.isEmpty() && str.length() >= 6;
            loginTv.setEnabled(phoneRight && codeRight);
         }

         @Override
         public void afterTextChanged(Editable s) {
         }
      });
   }

   @Override
   public void onMsgEvent(MsgEvent event) {
      super.onMsgEvent(event);
      // event carrying the WeChat authorization code
      if (event.getEvent() == MsgEvent.EVENT_GET_WX_CODE) {
         // Forwards the code from the event together with the JPush registration ID; the presenter
         // answers through vWxLogin or fWxLogin.
         String code = (String) event.get("code");

         Map<String, Object> params = new HashMap<>();
         params.put("code", code);
         params.put("registrationId", JPushInterface.getRegistrationID(context));
         presenter.pWxLogin(context, params);
      }
   }

   @OnClick({R.id.login_tv, R.id.agreement_ll, R.id.phone_clear_rl, R.id.code_clear_rl, R.id.send_sms_tv, R.id.agreement_tv,
         R.id.wx_jump_iv})
   public void onClick(View view) {
      // Any click for which AntiShake.check returns true is ignored before the switch.
      if (AntiShake.check(view.getId())) {
         return;
      }
      switch (view.getId()) {
         case R.id.phone_clear_rl:
            phoneEdt.setText("");
            break;
         case R.id.code_clear_rl:
            codeEdt.setText("");
            break;
         case R.id.login_tv:
            closeKeyBord(view);
            String phone = String.valueOf(phoneEdt.getText()).trim();
            String code = String.valueOf(codeEdt.getText()).trim();
            // The phone is saved before any check, so even a rejected attempt becomes the number
            // initView restores next time.
            AppHelper.putLastPhone(phone);
            // The checks run in order (agreement, empty phone, phone format, code length), and the
            // first one that fails shows its toast and stops.
            if (!selectIv.isSelected()) {
               bottomToast(context.getString(R.string.string_notice_login));
               return;
            }
            if (phone.isEmpty()) {
               centerFailedToast(context.getString(R.string.hint_tel_text));
               return;
            }
            if (!ValidateUtil.Mobile(phone)) {
               centerFailedToast(context.getString(R.string.validate_phone_hint2));
               return;
            }
            if (code.isEmpty() || code.length() < 6) {
               centerFailedToast(getString(R.string.string_code_err));
               return;
            }
            // The login request carries the phone, the code, the device's Android ID and the JPush
            // registration ID.
            presenter.pLogin(context, new LoginBean(phone, code, PhoneInfoUtils.getAndroidId(getActivity()), JPushInterface.getRegistrationID(context)));
            break;
         case R.id.send_sms_tv:
            // Sends the field text untrimmed, unlike the login path, with an empty third argument.
            presenter.pGetCode(context, String.valueOf(phoneEdt.getText()), "");
            break;
         case R.id.agreement_tv:
            presenter.pGetSystemInfo();
            break;
         case R.id.agreement_ll:
            closeKeyBord(view);
            // Toggles the selected state that both the login and WeChat paths require.
            selectIv.setSelected(!selectIv.isSelected());
            break;
         case R.id.wx_jump_iv:
            closeKeyBord(view);
            if (!selectIv.isSelected()) {
               bottomToast(context.getString(R.string.string_notice_login));
               return;
            }
            //微信登录
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Builds a WeChat authorization request with the snsapi_userinfo scope and a fixed
            // state value.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wx_login";
            api.sendReq(req);
      }
   }

   @Override
   public void onNetError(String explain) {
      super.onNetError(explain);
      // With a stored token, a network error still lets the user into the main screen; with an
      // empty token they stay here.
      if (!AppHelper.getToken().isEmpty()) {
         MainActivity.startThis(context);
         getActivity().finish();
      }
   }

   @Override
   public void vLogin(UserBean bean) {
      presenter.pGetSign(context, bean);
   }

   @Override
   public void vWxLogin(UserBean bean) {
      // If no phone binding is needed the flow continues to pGetSign; otherwise the bind screen
      // needs an openId, and an empty one shows a failure toast.
      if (!bean.needBindPhone()) {
         presenter.pGetSign(context, bean);
      } else {
         if (bean.getOpendId().isEmpty()) {
            bottomToast(getString(R.string.string_get_openId_failed));
         } else {
            WxBindPhoneActivity.startThis(context, bean.getOpendId());
         }
      }
   }

   @Override
   public void fLogin(String explain) {
      centerFailedToast(explain);
   }

   @Override
   public void fWxLogin(String explain) {
      bottomToast(explain);
   }

   @Override
   public void fGetSign(String explain) {
      centerFailedToast(explain);
   }

   @Override
   public void vGetSign(CooperationBean cooperationInfo, UserBean bean) {
      bottomToast(getString(R.string.string_login_success));
      jumpJudge(bean);
   }

   @Override
   public void vGetGuideList(List<GuideBean> data) {
      FirstGuideActivity.startThis(context, data);
      // Finishes the host activity so it is not left behind the guide screen.
      getActivity().finish();
   }

   @Override
   public void vGetSystemInfo(SystemBean bean) {
      WebDetailActivity.startThis(context, getString(R.string.agreement_str3), "", bean.getRegisterAgreement(), null, null);
   }

   @Override
   public void fGetGuideList() {
      // If the guide list fails to load, the flow falls back to the main screen.
      MainActivity.startThis(context);
      getActivity().finish();
   }

   private void jumpJudge(UserBean bean) {
      // A "LOGIN" guide request ends in vGetGuideList or fGetGuideList, and both of them finish
      // the activity.
      if (bean.loginGuide()) {
         presenter.pGetGuideList(context, "LOGIN");
      } else {
         MainActivity.startThis(context);
         getActivity().finish();
      }
   }

   /**
    * Centered failure toast that uses the icon layout; bottomToast uses the dark default layout.
    */
   private void centerFailedToast(String message) {
      ToastUtils toast = new ToastUtils(context, R.layout.toast_failed_icon_layout, R.id.toast_message, R.id.message_image,
            0, message, null);
      toast.show();
   }

   private void bottomToast(String message) {
      ToastUtils toast = new ToastUtils(context, R.layout.toast_default_dark, R.id.toast_message, 0, 5, message, null);
      toast.show();
   }
}
