/*
 * Runs the WeChat sign-in screen. Once the agreement box is ticked, the next button sends an auth
 * request through the WeChat SDK, and a returned code reaches onMsgEvent as an EVENT_GET_WX_CODE
 * bus event. That code, together with the push registration id, goes to the presenter's pWxLogin.
 * vWxLogin then either requests a sign for the account or, when a phone must be bound, opens the
 * bind screen with the openId. After signing, jumpJudge chooses between the login guide pages and
 * the main screen, finishing the host activity on each jump.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.WxLoginFContract;
import com.dalreno.tule.mvp.presenter.WxLoginFPresenterImpl;
import com.dalreno.tule.ui.activity.FirstGuideActivity;
import com.dalreno.tule.ui.activity.MainActivity;
import com.dalreno.tule.ui.activity.PhoneLoginActivity;
import com.dalreno.tule.ui.activity.WebDetailActivity;
import com.dalreno.tule.ui.activity.WxBindPhoneActivity;
import com.dalreno.tule.util.ToastUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WxLoginFragment extends BaseMVPFragment<WxLoginFPresenterImpl> implements WxLoginFContract.View {

    @BindView(R.id.bg_iv)
    public SimpleDraweeView bgIv;
    @BindView(R.id.next_tv)
    public TextView nextTv;
    @BindView(R.id.select_iv)
    public ImageView selectIv;

    /**
     * Holds the last login result so that jumpJudge can read loginGuide after the sign step
     * returns; it starts as an empty UserBean.
     */
    private UserBean userBean = new UserBean();
    /**
     * Background image path from the img argument; a null value becomes an empty string before it
     * is turned into a URL.
     */
    private String img;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wx_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initPresenter();
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            case MsgEvent.EVENT_GET_WX_CODE:
                String code = (String) event.get("code");
                // The auth code is paired with this device's JPush registration id in the login
                // request.
                Map<String, Object> params = new HashMap<>();
                params.put("code", code);
                params.put("registrationId", JPushInterface.getRegistrationID(context));
                presenter.pWxLogin(context, params);
                break;
        }
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        super.initView(parentView, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            img = bundle.getString("img");
            if (img == null)
                img = "";
        }
        FrescoUtils.loadImage(PathUtil.urlPath(img), bgIv, 0);
    }

    @Override
    public void initListener() {
    }

    @Override
    public WxLoginFPresenterImpl createPresenter() {
        return new WxLoginFPresenterImpl(this);
    }

    @OnClick({R.id.next_ll, R.id.agreement_tv, R.id.agreement_ll, R.id.phone_jump_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_ll:
                // When AntiShake.check reports true for this view id, the tap is dropped. The same
                // guard is used on every button here that sends a request or opens a screen.
                if (AntiShake.check(v.getId())) {
                    return;
                }
                // selectIv's selected state works as the agreement checkbox: login starts only
                // when it is set, and otherwise a notice toast is shown.
                if (selectIv.isSelected()) {
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
                    wxApi.registerApp("YOUR_WX_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    // The reply is not read here; onMsgEvent picks up the code when an
                    // EVENT_GET_WX_CODE event is posted.
                    req.scope = "snsapi_userinfo";
                    req.state = "wx_login";
                    wxApi.sendReq(req);
                } else {
                    bottomToast(getString(R.string.string_notice_login));
                }
                break;
            case R.id.agreement_tv:
                if (AntiShake.check(v.getId())) {
                    return;
                }
                // The agreement page opens only after this request succeeds, in vGetSystemInfo.
                presenter.pGetSystemInfo();
                break;
            case R.id.agreement_ll:
                closeKeyBord(v);
                // Toggles the checkbox state that next_ll checks, after closing the keyboard.
                selectIv.setSelected(!selectIv.isSelected());
                break;
            case R.id.phone_jump_iv:
                if (AntiShake.check(v.getId())) {
                    return;
                }
                PhoneLoginActivity.startThis(context);
                break;
        }
    }

    @Override
    public void vWxLogin(UserBean userBean) {
        this.userBean = userBean;
        // An account that needs no phone binding moves straight to pGetSign with its id and
        // nickname. The stored userBean is read later by jumpJudge.
        if (!userBean.needBindPhone()) {
            presenter.pGetSign(context, userBean.getTubangzhuId(), userBean.getNickname());
        } else {
            // Binding needs the openId; when it is empty, a failure toast is shown and the user
            // stays on this screen.
            if (userBean.getOpendId().isEmpty()) {
                bottomToast(getString(R.string.string_get_openId_failed));
                return;
            }
            WxBindPhoneActivity.startThis(context, userBean.getOpendId());
        }
    }

    @Override
    public void vGetSign(CooperationBean cooperationBean) {
        bottomToast(getString(R.string.string_login_success));
        jumpJudge();
    }

    @Override
    public void vGetSystemInfo(SystemBean systemBean) {
        // Opens the registration agreement from systemBean in the web page screen under the
        // agreement_str3 title.
        WebDetailActivity.startThis(context, getString(R.string.agreement_str3), "", systemBean.getRegisterAgreement(), null, null);
    }

    private void jumpJudge() {
        // loginGuide decides whether guide pages are fetched first. The answer lands in
        // vGetGuideList or, on failure, in fGetGuideList, and both move on to the next screen.
        if (userBean.loginGuide()) {
            presenter.pGetGuideList(context, "LOGIN");
        } else {
            MainActivity.startThis(context);
            getActivity().finish();
        }
    }

    @Override
    public void fGetGuideList() {
        // If the guide list cannot be loaded, the user still goes to the main screen.
        MainActivity.startThis(context);
        getActivity().finish();
    }

    @Override
    public void vGetGuideList(List<GuideBean> guideBeans) {
        FirstGuideActivity.startThis(context, guideBeans);
        getActivity().finish();
    }

    @Override
    public void onNetError(String msg) {
        super.onNetError(msg);
        // A network error with a token already stored still counts as signed in, so the main
        // screen opens. Without a token, the user stays here after the base handling.
        if (!AppHelper.getToken().isEmpty()) {
            MainActivity.startThis(context);
            getActivity().finish();
        }
    }

    private void bottomToast(String message) {
        new ToastUtils(context, R.layout.toast_default_dark, R.id.toast_message, 0, 5, message, null).show();
    }

    public static WxLoginFragment newInstance(String img) {
        WxLoginFragment fragment = new WxLoginFragment();
        Bundle args = new Bundle();
        // img is stored as given; initView turns a null into an empty string.
        args.putString("img", img);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRetry() {

    }
}
