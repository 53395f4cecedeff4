/*
 * Drives the user's "mine" screen: profile header, order-status badges, and point-earning task
 * cards (bind phone, complete profile, share, create, match). A refresh runs as one chain: the
 * order count request goes out alongside requestUser, then vGetUser calls pGetWorkSch, vGetWorkSch
 * calls pGetSystemInfo(false), and vGetSystemInfo draws the task cards. That order matters because
 * vGetWorkSch stores the three target counts in fields that vGetSystemInfo reads into its card
 * text. The invite button instead asks for system info with the dialog flag set, so the share
 * dialog opens with freshly loaded share data.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.StatusBarUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.dalreno.tule.R;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.OrderNumBean;
import com.dalreno.tule.entity.ScheduleBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.MineContract;
import com.dalreno.tule.mvp.presenter.MinePresenterImpl;
import com.dalreno.tule.ui.activity.BindPhoneActivity;
import com.dalreno.tule.ui.activity.EnGrWebActivity;
import com.dalreno.tule.ui.activity.GameActivity;
import com.dalreno.tule.ui.activity.GuideActivity;
import com.dalreno.tule.ui.activity.IntegralActivity;
import com.dalreno.tule.ui.activity.MessageActivity;
import com.dalreno.tule.ui.activity.MineSettingActivity;
import com.dalreno.tule.ui.activity.MyCustomizeActivity;
import com.dalreno.tule.ui.activity.SettingActivity;
import com.dalreno.tule.ui.activity.TemplateCenterActivity;
import com.dalreno.tule.ui.dialog.SimpleShareDialog;
import com.dalreno.tule.util.TencentShareUtil;
import com.dalreno.tule.util.WxShareUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * The presenter from createPresenter makes the network calls; its results come back through the
 * v-prefixed callbacks below, which only update views and may start the next request.
 */
public class MineFragment extends BaseMVPFragment<MinePresenterImpl> implements MineContract.View {

    private static String TAG = MineFragment.class.getSimpleName();

    /**
     * Kept so showShareDialog can dismiss the dialog already on screen before building a new one.
     */
    private SimpleShareDialog simpleShareDialog;

    /**
     * Starts as an empty bean so the settings tap and vGetWorkSch's point reads have an object
     * before vGetSystemInfo first replaces it.
     */
    private SystemBean systemBean;

    private RxPermissions rxPermissions;
    /**
     * Task targets written by vGetWorkSch and read by vGetSystemInfo for the card text; they stay
     * 0 until the first schedule arrives.
     */
    private int maxCreateNum;
    private int maxGameNum;
    private int maxShareNum;

    @BindView(R.id.holder_v)
    public View holderV;
    @BindView(R.id.status_bar_v)
    public View statusBarV;
    @BindView(R.id.bind_ct)
    public ConstraintLayout bindCt;
    @BindView(R.id.bind_tv)
    public TextView bindTv;
    @BindView(R.id.form_ct)
    public ConstraintLayout fromCt;
    @BindView(R.id.form_tv)
    public TextView formTv;
    @BindView(R.id.share_ct)
    public ConstraintLayout shareCt;
    @BindView(R.id.share_content_tv)
    public TextView shareContentTv;
    @BindView(R.id.create_content_tv)
    public TextView createContentTv;
    @BindView(R.id.create_ct)
    public ConstraintLayout createCt;
    @BindView(R.id.match_ct)
    public ConstraintLayout matchCt;
    @BindView(R.id.match_content_tv)
    public TextView matchContentTv;
    @BindView(R.id.no_more_ll)
    public LinearLayout noMoreLl;
    @BindView(R.id.message_mine_hintTv)
    public SingleLineZoomTextView messageMineHintTv;
    @BindView(R.id.head_iv)
    public ShapedImageView headIv;
    @BindView(R.id.sex_iv)
    public ImageView sexIv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.integral_tv)
    public TextView integralTv;
    @BindView(R.id.go_invite_tv)
    public TextView goInviteTv;
    @BindView(R.id.share_iv)
    public ImageView shareIv;
    @BindView(R.id.share_pb_tv)
    public TextView sharePbTv;
    @BindView(R.id.create_iv)
    public ImageView createIv;
    @BindView(R.id.go_create_tv)
    public TextView goCreateTv;
    @BindView(R.id.create_pb)
    public ProgressBar createPb;
    @BindView(R.id.create_pb_tv)
    public TextView createPbTv;
    @BindView(R.id.match_iv)
    public ImageView matchIv;
    @BindView(R.id.go_match_tv)
    public TextView goMatchTv;
    @BindView(R.id.match_pb)
    public ProgressBar matchPb;
    @BindView(R.id.match_pb_tv)
    public TextView matchPbTv;
    @BindView(R.id.waiting_pay_mine_hintTv)
    public TextView waitingPayHintTv;
    @BindView(R.id.waiting_deliver_mine_hintTv)
    public TextView waitingDeliverHintTv;
    @BindView(R.id.waiting_receipt_mine_hintTv)
    public TextView waitingReceiptHintTv;
    @BindView(R.id.order_finished_mine_hintTv)
    public TextView orderFinishedHintTv;
    @BindView(R.id.waiting_order_mine_hintTv)
    public TextView waitingOrHintTv;

    public MineFragment() {
        // Required empty public constructor
        systemBean = new SystemBean();
        maxCreateNum = 0;
        maxGameNum = 0;
        maxShareNum = 0;
    }

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments itself.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets handleMsgEvent receive bus events such as EVENT_UNREAD and
        // EVENT_REFRESH_MINE from the start of the fragment's life.
        registerRxBus();
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void handleMsgEvent(MsgEvent msgEvent) {
        super.handleMsgEvent(msgEvent);
        switch (msgEvent.getEvent()) {
            // unread message count
            case MsgEvent.EVENT_UNREAD:
                // The count arrives as a String and goes through Integer.parseInt, so text that is
                // not a number throws. For example "3" shows the badge with 3, while "0" hides it
                // (its text is still set).
                String msgCount = (String) msgEvent.get("count");
                if (msgCount == null) {
                    messageMineHintTv.setVisibility(View.GONE);
                } else {
                    messageMineHintTv.setVisibility(Integer.parseInt(msgCount) > 0 ? View.VISIBLE : View.GONE);
                    messageMineHintTv.setText(msgCount);
                }
                break;
            // refresh order counts and user info
            case MsgEvent.EVENT_REFRESH_MINE:
                // This is the same refresh as vShare: order counts, then the user chain, then
                // event EVENT_REFRESH_UNREAD is posted on the bus.
                presenter.pGetOrderNum();
                requestUser();
                // EVENT_REFRESH_UNREAD is a different event from EVENT_UNREAD, which this switch
                // handles; this fragment only posts it.
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_UNREAD));
                break;
            default:
        }
    }

    @Override
    public void setupStatusBar(View rootView, @Nullable Bundle savedInstanceState) {
        super.setupStatusBar(rootView, savedInstanceState);
        // Sizes the status bar spacer view to the device status bar height so the header content
        // starts below it.
        StatusBarUtil.setHeight(context, statusBarV);
    }

    @OnClick({2131296922, 2131297129, 2131296874, 2131296513, 2131296730, 2131297366, 2131296965, 2131296983,
            2131296539, 2131297054, 2131296960, 2131296671, 2131296669, 2131296672, 2131296668, 2131296670})
    public void onClick(View v) {
        // When AntiShake.check returns true for this view id, the click is dropped before any
        // screen is opened.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.settings_iv://设置
                // Passes whatever systemBean holds now, which is the empty constructor bean if
                // system info has not loaded yet.
                SettingActivity.startThis(context, systemBean);
                break;
            case R.id.name_ct://点击昵称
                // An empty token means no login. The user gets a toast and is sent to the guide
                // screen, and the host activity is finished instead of opening profile settings.
                if(AppHelper.getToken().isEmpty()) {
                    ToastUtil.getInstance().showNormal(context, getString(R.string.string_login_please));
                    GuideActivity.startThis(context, true);
                    getActivity().finish();
                } else {
                    MineSettingActivity.startThis(context);
                }
                break;
            case R.id.go_form_tv://点击完善个人信息
                MineSettingActivity.startThis(context);
                break;
            case R.id.go_bind_tv://点击去绑定
                BindPhoneActivity.startThis(context);
                break;
            case R.id.go_invite_tv://点击邀请专属好友
                // Rather than opening the dialog here, this reloads system info with the dialog
                // flag set; vGetSystemInfo then calls showShareDialog with the fresh share fields.
                presenter.pGetSystemInfo(true);
                break;
            case R.id.go_create_tv://去创作
                TemplateCenterActivity.startThis(context, 0, "", false, false);
                break;
            case R.id.go_match_tv://去比赛
                GameActivity.startThis(context, "", "", "", -1, -1);
                break;
            case R.id.pay_waiting_tv://待付款
                MyCustomizeActivity.startThis(context, MyCustomizeActivity.PAY_WAITING);
                break;
            case R.id.deliver_waiting_tv://待发货
                MyCustomizeActivity.startThis(context, MyCustomizeActivity.DELIVER_WAITING);
                break;
            case R.id.receipt_waiting_tv://待收货
                MyCustomizeActivity.startThis(context, MyCustomizeActivity.RECEIPT_WAITING);
                break;
            case R.id.order_finished_tv://订单已完成
                MyCustomizeActivity.startThis(context, MyCustomizeActivity.ORDER_FINISHED);
                break;
            // This opens the same tab as the waiting-payment entry.
            case R.id.view_all_tv://查看全部
                MyCustomizeActivity.startThis(context, MyCustomizeActivity.PAY_WAITING);
                break;
            case R.id.integral_ct: //积分
                IntegralActivity.startThis(context);
                break;
            case R.id.customize_ct:
                EnGrWebActivity.startThis(context);
                break;
            case R.id.messages_iv://点击消息
                MessageActivity.startThis(context);
                break;
            default:
        }
    }


    /**
     * Both the token and the stored user id must be non-empty. If either is missing, the local
     * user is reset to an empty bean, the name shows the login prompt, and the guide screen
     * replaces this activity. Otherwise the user is fetched by id and the result arrives in
     * vGetUser.
     */
    private void requestUser() {
        if (AppHelper.getToken().isEmpty() || AppHelper.getUser().getId().isEmpty()) {
            AppHelper.putUser(new UserBean());
            nameTv.setText(R.string.string_home_username_login);
            GuideActivity.startThis(context, true);
            getActivity().finish();
        } else {
            String id = AppHelper.getUser().getId();
            presenter.pGetUser(id);
        }
    }


    @Override
    public MinePresenterImpl createPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    public void vGetOrderNum(List<OrderNumBean> orderNumBeans) {
        // A null list hides all four badges with INVISIBLE rather than GONE, so they keep their
        // layout space.
        if (orderNumBeans == null) {
            waitingPayHintTv.setVisibility(View.INVISIBLE);
            waitingDeliverHintTv.setVisibility(View.INVISIBLE);
            waitingReceiptHintTv.setVisibility(View.INVISIBLE);
            orderFinishedHintTv.setVisibility(View.INVISIBLE);
        } else {

            // Each count defaults to 0, so a status absent from the list leaves its badge hidden.
            // Statuses other than the four matched are ignored, and if a status repeats, the last
            // entry wins. For example [WAITE_PAY 2, ENDING 5] shows "2" and "5" and hides the
            // deliver and receipt badges.
            int waitPay = 0, waitSend = 0, waitSign = 0, over = 0;

            for (int i = 0; i < orderNumBeans.size(); i++) {
                if (orderNumBeans.get(i).getStatus().equals("WAITE_PAY")) {
                    waitPay = orderNumBeans.get(i).getNum();
                }

                if (orderNumBeans.get(i).getStatus().equals("WAITE_DELIVER")) {
                    waitSend = orderNumBeans.get(i).getNum();
                }

                if (orderNumBeans.get(i).getStatus().equals("WAITE_RECEIVING")) {
                    waitSign = orderNumBeans.get(i).getNum();
                }

                if (orderNumBeans.get(i).getStatus().equals("ENDING")) {
                    over = orderNumBeans.get(i).getNum();
                }
            }

            waitingPayHintTv.setVisibility(waitPay > 0 ? View.VISIBLE : View.INVISIBLE);
            waitingDeliverHintTv.setVisibility(waitSend > 0 ? View.VISIBLE : View.INVISIBLE);
            waitingReceiptHintTv.setVisibility(waitSign > 0 ? View.VISIBLE : View.INVISIBLE);
            orderFinishedHintTv.setVisibility(over > 0 ? View.VISIBLE : View.INVISIBLE);

            // Text is set even for hidden badges, so a zero badge holds "0".
            waitingPayHintTv.setText(String.valueOf(waitPay));
            waitingDeliverHintTv.setText(String.valueOf(waitSend));
            waitingReceiptHintTv.setText(String.valueOf(waitSign));
            orderFinishedHintTv.setText(String.valueOf(over));
        }
    }

    @Override
    public void vGetSystemInfo(SystemBean systemInfo, boolean openShareDialog) {
        // Stored before branching so the settings tap, showShareDialog and the next vGetWorkSch
        // all read this latest bean.
        systemBean = systemInfo;
        // With the dialog flag set, only the share dialog is shown and the task cards keep their
        // current state.
        if (openShareDialog) {
            showShareDialog();
        } else {
            // Task cards are switched on by single characters in this string: "4" bind, "3"
            // profile, "0" share, "1" create, "2" match. contains matches anywhere, so "0,2" shows
            // only the share and match cards.
            String labels = systemInfo.getPointsCustom();
            boolean hasBind = labels.contains("4");
            boolean hasOwn = labels.contains("3");
            boolean hasShare = labels.contains("0");
            boolean hasCreate = labels.contains("1");
            boolean hasMatch = labels.contains("2");

            // The bind card needs both an empty stored phone and the "4" flag.
            bindCt.setVisibility(AppHelper.getUser().getPhone().isEmpty() && hasBind ? View.VISIBLE : View.GONE);
            // The profile card shows when the "3" flag is present and any one of birthday,
            // nickname, sex or head image is empty.
            fromCt.setVisibility((AppHelper.getUser().getBirthday().isEmpty() || AppHelper.getUser().getNickname().isEmpty() ||
                    AppHelper.getUser().getSex().isEmpty() ||
                    AppHelper.getUser().getHeadImage().isEmpty()) && hasOwn ? View.VISIBLE : View.GONE);
            shareCt.setVisibility(hasShare ? View.VISIBLE : View.GONE);
            createCt.setVisibility(hasCreate ? View.VISIBLE : View.GONE);
            matchCt.setVisibility(hasMatch ? View.VISIBLE : View.GONE);
            // The placeholder appears only when none of the five flags is present. noMoreLl is
            // made visible either way.
            holderV.setVisibility(hasBind || hasOwn || hasShare || hasCreate || hasMatch ? View.GONE : View.VISIBLE);
            noMoreLl.setVisibility(View.VISIBLE);
            bindTv.setText(getString(R.string.string_bind_content, systemInfo.getBindingPoints()));
            formTv.setText(getString(R.string.string_finish_self_content, systemInfo.getPerfectionPoints()));
            // maxShareNum, maxCreateNum and maxGameNum come from the vGetWorkSch that triggered
            // this call in the normal chain, so the text shows current targets.
            shareContentTv.setText(getString(R.string.string_invite_content, systemInfo.getSharePoints(), maxShareNum));
            createContentTv.setText(getString(R.string.string_create_content, systemInfo.getCreatePoints(), maxCreateNum));
            matchContentTv.setText(getString(R.string.string_match_content, systemInfo.getGamePoints(), maxGameNum));
        }
    }

    @Override
    public void vGetUser(UserBean user) {
        // A null user only shows a toast and the chain stops, so schedule and system info are not
        // reloaded.
        if (user == null) {
            ToastUtil.getInstance().showLong(context, getString(R.string.string_get_user_failed));
        } else {
            sexIv.setVisibility(user.getSex().isEmpty() ? View.GONE : View.VISIBLE);
            // The same sex check sets the selected state of both the icon and the name, so both
            // can switch appearance by sex through selected-state styling.
            sexIv.setSelected(KeyWordsHelper.getIsManSelected(user.getSex()));
            nameTv.setText(context.getString(R.string.string_home_username, user.getNickname()));
            nameTv.setSelected(KeyWordsHelper.getIsManSelected(user.getSex()));
            LoadImageUtils.loadImageHead(PathUtil.urlPath(user.getHeadImage()), headIv);
            integralTv.setText(getString(R.string.string_integral_per, user.getStrIntegral()));
            // Continues the refresh chain; the reply arrives in vGetWorkSch.
            presenter.pGetWorkSch();
        }
    }

    @Override
    public void vGetWorkSch(ScheduleBean scheduleBean) {
        // Targets go into fields because vGetSystemInfo, reached next, formats them into the card
        // text.
        maxCreateNum = scheduleBean.getWorkTargetNum();
        maxGameNum = scheduleBean.getGameTargetNum();
        int createNum = scheduleBean.getWorkFinishedNum();
        int gameNum = scheduleBean.getGameFinishedNum();
        int shareNum = scheduleBean.getShareFinishedNum();
        maxShareNum = scheduleBean.getShareTargetNum();
        // A task counts as finished when done >= target, so a target of 0 is finished from the
        // start. Example: 3 of 5 shows the "go finish" text, leaves the button enabled and reads
        // "3/5"; 7 of 5 disables the button and reads "5/5" through Math.min.
        boolean isShareFinished = shareNum >= maxShareNum;
        String shareText = isShareFinished ? getString(R.string.string_go_finished) : getString(R.string.string_go_finish);
        boolean isCreateFinished = createNum >= maxCreateNum;
        String createText = isCreateFinished ? getString(R.string.string_go_finished) : getString(R.string.string_go_finish);
        boolean isGameFinished = gameNum >= maxGameNum;
        String gameText = isGameFinished ? getString(R.string.string_go_finished) : getString(R.string.string_go_finish);
        createIv.setSelected(isCreateFinished);
        goCreateTv.setSelected(isCreateFinished);
        goCreateTv.setEnabled(!isCreateFinished);
        goCreateTv.setText(createText);
        createPb.setMax(maxCreateNum);
        // ProgressBar clamps progress to its max, so a finished count above the target still draws
        // a full bar.
        createPb.setProgress(createNum);
        createPbTv.setText(getString(R.string.string_d_d, Math.min(createNum, maxCreateNum), maxCreateNum));
        matchIv.setSelected(isGameFinished);
        goMatchTv.setSelected(isGameFinished);
        goMatchTv.setEnabled(!isGameFinished);
        goMatchTv.setText(gameText);
        matchPb.setMax(maxGameNum);
        matchPb.setProgress(gameNum);
        matchPbTv.setText(getString(R.string.string_d_d, Math.min(gameNum, maxGameNum), maxGameNum));
        sharePbTv.setText(getString(R.string.string_d_d, Math.min(shareNum, maxShareNum), maxShareNum));
        shareIv.setSelected(isShareFinished);
        goInviteTv.setText(shareText);
        goInviteTv.setSelected(isShareFinished);
        goInviteTv.setEnabled(!isShareFinished);
        // Create and match text are redrawn here with the new targets but the points from the
        // currently held systemBean. The share text is updated in vGetSystemInfo, which the next
        // line reaches.
        createContentTv.setText(getString(R.string.string_create_content, systemBean.getCreatePoints(), maxCreateNum));
        matchContentTv.setText(getString(R.string.string_match_content, systemBean.getGamePoints(), maxGameNum));
        // The false flag makes vGetSystemInfo redraw the task cards instead of opening the share
        // dialog.
        presenter.pGetSystemInfo(false);
    }

    @Override
    public void vShare() {
        // Rerunning the full chain is what refreshes share progress, because vGetWorkSch reads the
        // share finished count again.
        presenter.pGetOrderNum();
        requestUser();
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_UNREAD));
    }


    private void showShareDialog() {
        // Dismissing first keeps a single share dialog on screen when invite is tapped again.
        if (simpleShareDialog != null) {
            simpleShareDialog.dismiss();
        }

        // Share fields are copied into finals at build time, so the listeners use the bean as it
        // was when the dialog opened.
        final String shareImg = PathUtil.urlPath(systemBean.getShareImage());
        final String shareUrl = systemBean.getShareUrl();
        final String shareTitle = systemBean.getShareTitle();
        final String shareCont = systemBean.getShareContent();
        // One helper is built per dialog and captured by both WeChat listeners.
        final WxShareUtils wxShareUtils = new WxShareUtils(getActivity());

        simpleShareDialog = new SimpleShareDialog();
        simpleShareDialog.setOnClickListener(new SimpleShareDialog.OnClickListener() {
            @Override
            public void onQQClick() {
                // Each button first calls pShare on the presenter and then launches the platform
                // share with the copied fields.
                presenter.pShare();
                TencentShareUtil.share(shareTitle, shareCont, shareUrl, PathUtil.urlPath(shareImg), context, getActivity());
            }

            @Override
            public void onWxClick() {
                presenter.pShare();
                // The final argument is the only difference between the two WeChat buttons: 0 here
                // and 1 for the friend button.
                wxShareUtils.shareOthersWx(shareImg, shareUrl, shareTitle, shareCont, 0);
            }

            @Override
            public void onFriendClick() {
                presenter.pShare();
                wxShareUtils.shareOthersWx(shareImg, shareUrl, shareTitle, shareCont, 1);
            }
        });
        // Shown through the child fragment manager, tagged with the dialog class name, so the
        // dialog belongs to this fragment rather than the activity.
        simpleShareDialog.show(getChildFragmentManager(), SimpleShareDialog.class.getSimpleName());
    }

}
