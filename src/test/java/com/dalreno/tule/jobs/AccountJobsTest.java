/*
 * Robolectric tests that drive the app's account flows screen by screen, from MainActivity onward,
 * with data served from the seed that seed() names. Each test logs in through loginAs or the UI,
 * clicks views, waits on asynchronous answers with waitUntil, then checks the stored token and
 * user in AppHelper, the last toast and the next activity started. The private helpers at the end
 * build on each other in order: guide() opens the guide, loginPage() pages to its login page, and
 * phoneLogin() and wechatNewUser() go on from there. WeChat's side is played by calling
 * WXEntryActivity.onResp directly with a SendAuth.Resp built by auth().
 */
package com.dalreno.tule.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.NotificationMessage;

import com.dalreno.tule.AppRun;
import com.dalreno.tule.R;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.jpush.MyJPushMessageReceiver;
import com.dalreno.tule.ui.activity.BindPhoneActivity;
import com.dalreno.tule.ui.activity.FirstGuideActivity;
import com.dalreno.tule.ui.activity.GuideActivity;
import com.dalreno.tule.ui.activity.MainActivity;
import com.dalreno.tule.ui.activity.MessageActivity;
import com.dalreno.tule.ui.activity.MessageDetailActivity;
import com.dalreno.tule.ui.activity.MyCustomizeActivity;
import com.dalreno.tule.ui.activity.PhoneLoginActivity;
import com.dalreno.tule.ui.activity.SettingActivity;
import com.dalreno.tule.ui.activity.TemplateCenterActivity;
import com.dalreno.tule.ui.activity.WebDetailActivity;
import com.dalreno.tule.ui.activity.WxBindPhoneActivity;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.fragment.MineFragment;
import com.dalreno.tule.ui.fragment.WxLoginFragment;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.wxapi.WXEntryActivity;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account jobs from the app's start (MainActivity) against the backend stand-in: routing by login state (J1),
 * the guide (J2), the agreement (J3), WeChat login (J4) and binding a phone after it (J5), phone login (J6), the
 * post-login guide (J7), binding a phone (J8), logout (J11), the Mine tab (J12), the unread badge (J61), messages
 * (J62) and push (J70).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppRun {

    /**
     * The tokens and users the tests use, such as tok-u1, tok-expired, u1 and u3, have to be
     * present in this seed for the assertions to hold.
     */
    @Override
    protected String seed() {
        return "/seeds/account.json";
    }

    /** Storage, which the app asks for when it checks its version at the start, is granted. */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionContract.PHOTO);
    }

    @Test
    public void j1StartRoutesByLoginState() {
        // With nobody logged in, MainActivity finishes straight away and hands over to
        // GuideActivity.
        MainActivity loggedOut = start(MainActivity.class);
        assertTrue(loggedOut.isFinishing());
        next(loggedOut, GuideActivity.class);

        loginAs("tok-u1", "u1");
        MainActivity home = start(MainActivity.class);
        // The editor sign arrives asynchronously after the start, so the test waits on it before
        // checking the user and the default first tab.
        waitUntil("editor sign stored", () -> "tb_u1".equals(AppHelper.getCoop().getUid()));
        assertFalse(home.isFinishing());
        assertEquals("tb_u1", AppHelper.getUser().getTubangzhuId());
        assertTrue(home.findViewById(R.id.tb1).isSelected());
    }

    @Test
    public void tokenRefusedWith1005SendsAppToGuide() {
        // The test name says the server refuses this token with code 1005. The app then clears the
        // token to "" and opens the guide with defaultLogin set.
        loginAs("tok-expired", "u1");
        MainActivity home = start(MainActivity.class);
        waitUntil("sent to the guide", home::isFinishing);
        GuideActivity guide = next(home, GuideActivity.class);
        assertTrue(guide.getIntent().getBooleanExtra("defaultLogin", false));
        assertEquals("", AppHelper.getToken());
    }

    @Test
    public void j2GuidePagesLeadToLogin() {
        GuideActivity guide = guide();
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        // The pager's adapter is set asynchronously. When logged out it holds three pages, the
        // last being the login page.
        waitUntil("guide pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("下一页", ((TextView) page(guide).findViewById(R.id.next_tv)).getText().toString());
        click(page(guide).findViewById(R.id.next_tv));
        assertEquals(1, pager.getCurrentItem());
        // Back first steps the pager one page back. On the first page it only toasts the exit
        // notice, and the guide stays open.
        back(guide);
        assertEquals(0, pager.getCurrentItem());
        back(guide);
        assertEquals(str(R.string.exit_notice), toast());
        assertFalse(guide.isFinishing());
        // Two clicks from page 0 reach page 2, the WeChat login fragment.
        click(page(guide).findViewById(R.id.next_tv));
        click(page(guide).findViewById(R.id.next_tv));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(currentFragment(guide) instanceof WxLoginFragment);
    }

    @Test
    public void j3AgreementOpensRegisterAgreement() {
        GuideActivity guide = loginPage();
        // The agreement link opens WebDetailActivity with the title and rich-text extras taken
        // from the seed.
        click(page(guide).findViewById(R.id.agreement_tv));
        waitStarted("agreement page");
        WebDetailActivity web = next(guide, WebDetailActivity.class);
        assertEquals(str(R.string.agreement_str3), web.getIntent().getStringExtra("title"));
        assertEquals("<p>注册协议（示例）</p>", web.getIntent().getStringExtra("richText"));
    }

    @Test
    public void j4WechatLoginOfKnownUserOpensHome() {
        GuideActivity guide = loginPage();
        View login = page(guide);
        // Without ticking the agreement, the login button only toasts and starts nothing.
        click(login.findViewById(R.id.next_ll));
        assertEquals("请先阅读并同意用户协议", toast());
        click(login.findViewById(R.id.agreement_ll));
        click(login.findViewById(R.id.next_ll));
        // The WeChat code wx-code-u2 belongs to the known user u2, so login goes straight home.
        wechatAnswers("wx-code-u2");
        waitStarted("logged in");
        next(guide, MainActivity.class);
        assertEquals("u2", AppHelper.getUser().getId());
        assertFalse(AppHelper.getToken().isEmpty());
        assertEquals(str(R.string.string_login_success), toast());
    }

    @Test
    public void j5FirstWechatLoginBindsPhone() {
        WxBindPhoneActivity bind = wechatNewUser();
        EditText phone = bind.findViewById(R.id.phone_edt);
        // A seven-digit number is refused locally with validate_phone_hint2 before any request is
        // made.
        phone.setText("1380000");
        click(bind, R.id.bind_tv);
        assertEquals(str(R.string.validate_phone_hint2), toast());
        phone.setText("13900000005");
        click(bind, R.id.send_sms_tv);
        // The code the server issued for this number can be read from it once the send request has
        // arrived.
        waitUntil("code sent", () -> server.lastSmsCode("13900000005") != null);
        ((EditText) bind.findViewById(R.id.code_edt)).setText(server.lastSmsCode("13900000005"));
        click(bind, R.id.bind_tv);
        waitStarted("bound");
        // The server offered the post-login guide with the WeChat login itself, so the binding leads home.
        next(bind, MainActivity.class);
        assertEquals("13900000005", AppHelper.getUser().getPhone());
        assertEquals(str(R.string.string_bind_success), toast());
    }

    @Test
    public void j6PhoneLoginWithIssuedCode() {
        PhoneLoginActivity login = phoneLogin();
        EditText phone = login.findViewById(R.id.phone_edt);
        phone.setText("13800000001");
        ((EditText) login.findViewById(R.id.code_edt)).setText("000000");
        click(login, R.id.login_tv);
        assertEquals(str(R.string.string_notice_login), toast());
        click(login, R.id.agreement_ll);
        click(login, R.id.send_sms_tv);
        waitUntil("code sent", () -> server.lastSmsCode("13800000001") != null);
        String issued = server.lastSmsCode("13800000001");
        ((EditText) login.findViewById(R.id.code_edt)).setText(issued.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_tv);
        waitUntil("wrong code refused", () -> "验证码错误".equals(toast()));
        // After the refusal no token has been stored.
        assertEquals("", AppHelper.getToken());

        ((EditText) login.findViewById(R.id.code_edt)).setText(issued);
        click(login, R.id.login_tv);
        waitStarted("logged in");
        next(login, MainActivity.class);
        assertEquals("u1", AppHelper.getUser().getId());
        // A phone login also stores the editor sign.
        assertEquals("tb_u1", AppHelper.getCoop().getUid());
    }

    @Test
    public void j7NewUserPagesThroughPostLoginGuide() {
        PhoneLoginActivity login = phoneLogin();
        click(login, R.id.agreement_ll);
        ((EditText) login.findViewById(R.id.phone_edt)).setText("13900000007");
        click(login, R.id.send_sms_tv);
        waitUntil("code sent", () -> server.lastSmsCode("13900000007") != null);
        ((EditText) login.findViewById(R.id.code_edt)).setText(server.lastSmsCode("13900000007"));
        click(login, R.id.login_tv);
        waitStarted("logged in");
        FirstGuideActivity guide = next(login, FirstGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        click(page(guide).findViewById(R.id.next_tv));
        assertEquals(1, pager.getCurrentItem());
        // Next on the last page ends the guide and opens MainActivity.
        click(page(guide).findViewById(R.id.next_tv));
        next(guide, MainActivity.class);
    }

    @Test
    public void j8BindPhoneFromMineTaskCard() {
        loginAs("tok-u3", "u3");
        MainActivity main = mine();
        // u3 has no phone, so the bind card appears once the task cards load.
        waitUntil("bind card", () -> mineView(main).findViewById(R.id.bind_ct).getVisibility() == View.VISIBLE);
        click(mineView(main).findViewById(R.id.go_bind_tv));
        BindPhoneActivity bind = next(main, BindPhoneActivity.class);
        click(bind, R.id.bind_tv);
        // Bind with an empty phone number is refused with hint_tel_text.
        assertEquals(str(R.string.hint_tel_text), toast());
        ((EditText) bind.findViewById(R.id.cell_edt)).setText("13900000008");
        click(bind, R.id.send_code_tv);
        // The send answer is asynchronous, so the test waits for the code-sent toast before
        // reading the code.
        waitUntil("code sent", () -> str(R.string.string_code_sent).equals(toast()));
        ((EditText) bind.findViewById(R.id.code_edt)).setText(server.lastSmsCode("13900000008"));
        click(bind, R.id.bind_tv);
        // On success the bind screen finishes, and the Mine tab reloads and hides the bind card.
        waitUntil("bound", bind::isFinishing);
        assertEquals(str(R.string.string_bind_success), toast());
        waitUntil("bind card gone", () -> mineView(main).findViewById(R.id.bind_ct).getVisibility() == View.GONE);
        assertEquals("13900000008", AppHelper.getUser().getPhone());
    }

    @Test
    public void j11LogoutFromSettings() {
        loginAs("tok-u1", "u1");
        MainActivity main = mine();
        click(mineView(main).findViewById(R.id.settings_iv));
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.logout_btn);
        // The dialog is looked up under its simple class name, which is the tag the settings
        // screen must show it under.
        HintDialog dialog = (HintDialog) settings.getSupportFragmentManager().findFragmentByTag(HintDialog.class.getSimpleName());
        assertEquals(str(R.string.string_ensure_logout), text(dialog.requireView(), R.id.title_tv));
        // The right button confirms the logout.
        click(dialog.requireView().findViewById(R.id.right_rtv));
        assertTrue(settings.isFinishing());
        GuideActivity guide = next(settings, GuideActivity.class);
        // Logout clears both the token and the user id to "".
        assertEquals("", AppHelper.getToken());
        assertEquals("", AppHelper.getUser().getId());
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        waitUntil("login page only", () -> pager.getAdapter() != null && currentFragment(guide) instanceof WxLoginFragment);
        // After logout the guide holds only the login page, not the three pages of a first start.
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void j12MineTabShowsSummaryAndTasks() {
        loginAs("tok-u1", "u1");
        MainActivity main = mine();
        View mine = mineView(main);
        // The integral line is the string_integral_per format filled with the seeded 200.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_integral_per, "200"), text(mine, R.id.integral_tv));
        waitUntil("order badges", () -> "2".equals(text(mine, R.id.waiting_pay_mine_hintTv)));
        // The completed-order badge is visible, while the empty awaiting-delivery badge is
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.order_finished_mine_hintTv).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.waiting_deliver_mine_hintTv).getVisibility());
        // The share task shows 0 of 3 done.
        String shared = RuntimeEnvironment.getApplication().getString(R.string.string_d_d, 0, 3);
        waitUntil("task progress", () -> shared.equals(text(mine, R.id.share_pb_tv)));
        // For u1, who has a phone, the bind card stays hidden while the form task card shows.
        waitUntil("task cards", () -> text(mine, R.id.bind_tv).contains("50"));
        assertEquals(View.GONE, mine.findViewById(R.id.bind_ct).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.form_ct).getVisibility());
        click(mine.findViewById(R.id.go_create_tv));
        next(main, TemplateCenterActivity.class);
    }

    @Test
    public void j61MineShowsUnreadCount() {
        loginAs("tok-u1", "u1");
        MainActivity main = mine();
        waitUntil("badge", () -> mineView(main).findViewById(R.id.message_mine_hintTv).getVisibility() == View.VISIBLE);
        assertEquals("2", text(mineView(main), R.id.message_mine_hintTv));
    }

    @Test
    public void j62ReadMessageMarksItRead() {
        loginAs("tok-u1", "u1");
        MainActivity main = mine();
        waitUntil("badge", () -> "2".equals(text(mineView(main), R.id.message_mine_hintTv)));
        click(mineView(main).findViewById(R.id.messages_iv));
        MessageActivity list = next(main, MessageActivity.class);
        // The message list loads asynchronously, so the test waits until the row text appears in
        // the RecyclerView.
        waitUntil("messages listed", () -> findText(list.findViewById(R.id.mRecyclerView), "订单已发货") != null);
        View item = itemOf(findText(list.findViewById(R.id.mRecyclerView), "订单已发货"));
        // The dot marks the message as unread before it is opened.
        assertEquals(View.VISIBLE, item.findViewById(R.id.dot_tv).getVisibility());
        click(item.findViewById(R.id.item_ct));
        waitStarted("detail opened");
        MessageDetailActivity detail = next(list, MessageDetailActivity.class);
        assertEquals("您的订单已发货，请注意查收。", text(detail.getWindow().getDecorView(), R.id.content_tv));
        // Idling the looper for a second lets delayed work run, such as marking the message read
        // and refreshing the list and the Mine tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row is looked up again because the adapter may have rebound its views.
        item = itemOf(findText(list.findViewById(R.id.mRecyclerView), "订单已发货"));
        assertEquals(View.GONE, item.findViewById(R.id.dot_tv).getVisibility());
        // Reading one of the two unread messages drops the badge to 1.
        waitUntil("badge counts one", () -> "1".equals(text(mineView(main), R.id.message_mine_hintTv)));
    }

    @Test
    public void j70PushNotificationRefreshesAndOpensMessages() {
        loginAs("tok-u1", "u1");
        MainActivity main = start(MainActivity.class);
        // The Mine fragment is taken from the fragment manager up front, so its view can still be
        // read after the orders screen opens on top.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        // My orders is open when the push comes; meanwhile, on another phone, an order was cancelled and one received
        click(main, R.id.tb4);
        // The awaiting-payment entry opens the orders screen, whose pages rows() finds by status
        // tag.
        click(main, R.id.pay_waiting_tv);
        MyCustomizeActivity orders = next(main, MyCustomizeActivity.class);
        waitUntil("orders to pay", () -> rows(orders, "WAITE_PAY").getAdapter().getItemCount() == 2);
        // These calls reach the server directly as tok-u1, bypassing the UI. Order o1 is deleted
        // and o4 confirmed, so the open pages are stale until something reloads them.
        body("tok-u1", "productOrder/delById?id=o1");
        body("tok-u1", "productOrder/confirmById?id=o4");
        // The push service's part: the notification intents it delivers to the receivers of the manifest.
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory("com.dalreno.tule")
                .putExtra("cn.jpush.android.TITLE", "订单已发货").putExtra("cn.jpush.android.MESSAGE", "请注意查收");
        // The broadcast carries the app's package as category so that it reaches the receivers
        // declared in the manifest.
        RuntimeEnvironment.getApplication().sendBroadcast(received);
        waitUntil("Mine refreshed with the unread count", () -> "2".equals(text(mine.requireView(), R.id.message_mine_hintTv)));
        // the shown page and the pages behind it
        waitUntil("every order page reloaded", () -> rows(orders, "WAITE_PAY").getAdapter().getItemCount() == 1
                && rows(orders, "ENDING").getAdapter().getItemCount() == 2);
        // The receiver posts its own notification under id 1. Its content intent opens
        // MessageActivity.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(1);
        assertEquals("订单已发货", shadowOf(shown).getContentTitle().toString());
        assertEquals(MessageActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // The opened broadcast carries notification id 7, and only the opening of messages is
        // checked.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory("com.dalreno.tule").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        // Idling runs the activity start that the receiver posted.
        shadowOf(Looper.getMainLooper()).idle();
        next(main, MessageActivity.class);
        // The newer receiver gets the same notification through the SDK's callbacks.
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "订单已发货";
        // The SDK's callback is called directly, and the title it carries ends up as the title
        // extra of MessageActivity.
        new MyJPushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        assertEquals("订单已发货", next(main, MessageActivity.class).getIntent().getStringExtra("title"));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    @Test
    public void phoneLoginChecksInputInOrderAndCountsDown() {
        // The agreement is ticked first, so each refusal below comes from the phone and code
        // checks.
        PhoneLoginActivity login = phoneLogin();
        click(login, R.id.agreement_ll);
        EditText phone = login.findViewById(R.id.phone_edt);
        EditText code = login.findViewById(R.id.code_edt);
        View send = login.findViewById(R.id.send_sms_tv);
        click(login, R.id.login_tv);
        assertEquals(str(R.string.hint_tel_text), toast());
        phone.setText("12800000001");
        // A number starting with 128 keeps the send button disabled.
        assertFalse(send.isEnabled());
        click(login, R.id.login_tv);
        assertEquals(str(R.string.validate_phone_hint2), toast());
        phone.setText("13800000001");
        code.setText("12345");
        assertTrue(send.isEnabled());
        // A five-digit code leaves login disabled, yet a click still reaches its handler and
        // toasts the code error.
        assertFalse(login.findViewById(R.id.login_tv).isEnabled());
        click(login, R.id.login_tv);
        assertEquals(str(R.string.string_code_err), toast());
        code.setText("123456");
        assertTrue(login.findViewById(R.id.login_tv).isEnabled());

        click(send);
        // The countdown starts at 59 and keeps the send button disabled while it runs.
        String tick = RuntimeEnvironment.getApplication().getString(R.string.tips_mobile_code_countdown, 59);
        waitUntil("countdown", () -> tick.equals(((TextView) send).getText().toString()));
        assertFalse(send.isEnabled());
        // Sending a code alone stores no token.
        assertEquals("", AppHelper.getToken());
    }

    @Test
    public void wechatEntryPostsOnlyTheFirstCodeAndToastsCancelAndDenial() {
        List<MsgEvent> events = new ArrayList<>();
        // The RxBus subscription collects every MsgEvent posted during the test. It is disposed in
        // finally so it cannot outlive the test.
        Disposable sub = RxBus.getInstance().toObservable(MsgEvent.class).subscribe(events::add);
        try {
            WXEntryActivity entry = start(WXEntryActivity.class);
            entry.onResp(auth(0, "code-a"));
            entry.onResp(auth(0, "code-b"));
            // Two successful answers to the same entry post only one login event, carrying the
            // first code, code-a.
            assertEquals(1, events.stream().filter(e -> e.getEvent() == 16752947).count());
            assertEquals("code-a", events.get(events.size() - 1).get("code"));

            // The SDK's codes are -2 for a user cancel and -4 for a denied auth. Each gives its
            // own toast, and neither posts a login event.
            start(WXEntryActivity.class).onResp(auth(-2, null));
            assertEquals(str(R.string.string_user_cancel), toast());
            start(WXEntryActivity.class).onResp(auth(-4, null));
            assertEquals(str(R.string.string_user_denied), toast());
            assertEquals(1, events.stream().filter(e -> e.getEvent() == 16752947).count());
        } finally {
            sub.dispose();
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The guide, as the app opens it when nobody is logged in. */
    private GuideActivity guide() {
        // With no login seeded, MainActivity goes straight to the guide.
        MainActivity main = start(MainActivity.class);
        return next(main, GuideActivity.class);
    }

    /** The guide paged through to its login page. */
    private GuideActivity loginPage() {
        GuideActivity guide = guide();
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        waitUntil("guide pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        click(page(guide).findViewById(R.id.next_tv));
        click(page(guide).findViewById(R.id.next_tv));
        assertTrue(currentFragment(guide) instanceof WxLoginFragment);
        return guide;
    }

    private PhoneLoginActivity phoneLogin() {
        GuideActivity guide = loginPage();
        // The phone icon on the login page opens phone login.
        click(page(guide).findViewById(R.id.phone_jump_iv));
        return next(guide, PhoneLoginActivity.class);
    }

    /** A first WeChat login: the server knows no user of this WeChat account, so a phone must be bound. */
    private WxBindPhoneActivity wechatNewUser() {
        GuideActivity guide = loginPage();
        click(page(guide).findViewById(R.id.agreement_ll));
        click(page(guide).findViewById(R.id.next_ll));
        // The server knows no user for wx-code-new, so the app asks for a phone to bind.
        wechatAnswers("wx-code-new");
        waitStarted("bind screen");
        return next(guide, WxBindPhoneActivity.class);
    }

    /** WeChat's part: its app answers the auth request by opening WXEntryActivity with the auth code. */
    private static void wechatAnswers(String code) {
        WXEntryActivity entry = start(WXEntryActivity.class);
        entry.onResp(auth(0, code));
        // The entry screen finishes as soon as it has handled the answer.
        assertTrue(entry.isFinishing());
    }

    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code. Every response built here carries the state
        // wx_login.
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wx_login";
        return resp;
    }

    private static void waitStarted(String what) {
        // peekNextStartedActivity only looks at the pending start without consuming it, so next()
        // can still take it afterwards.
        waitUntil(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    private static void back(Activity activity) {
        // Only the key-down event is sent. Idling then runs any work the back handling posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app started with the seeded login, on its Mine tab with the user loaded. */
    private MainActivity mine() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tb4);
        // A non-empty integral line shows that the user's data has been loaded into the Mine tab.
        waitUntil("user loaded", () -> !text(mineView(main), R.id.integral_tv).isEmpty());
        return main;
    }

    private static Fragment currentFragment(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment matches only if the adapter's getItem returns the same instance the
            // fragment manager holds. If no fragment matches, an AssertionError follows.
            if (f == ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())) return f;
        }
        throw new AssertionError("no page shown");
    }

    private static View page(FragmentActivity activity) {
        View view = currentFragment(activity).getView();
        // The shown page must already have its view created.
        assertNotNull(view);
        return view;
    }
}
