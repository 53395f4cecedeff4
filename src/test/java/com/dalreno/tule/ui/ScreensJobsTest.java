/*
 * Robolectric tests that drive several app screens from the control a user would tap. Each test
 * then checks what the screen shows and what the backend seeded from seed() holds, which it reads
 * back through apiBody. Every test starts logged in as u1, with the later-update flag cleared and
 * the PHOTO permission granted, and setUp collects each MsgEvent posted on RxBus into events so
 * that posted can search it. Network results arrive asynchronously, so assertions that depend on
 * them go through waitUntil rather than running straight after a click. A screen is reached
 * through host for a fragment, through next for the activity a click started, or by building it
 * directly from an Intent with extras.
 */
package com.dalreno.tule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.tule.AppRun;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.activity.GameActivity;
import com.dalreno.tule.ui.activity.MineSettingActivity;
import com.dalreno.tule.ui.activity.MyCustomizeActivity;
import com.dalreno.tule.ui.activity.MyWorkDetailActivity;
import com.dalreno.tule.ui.activity.MyWorksActivity;
import com.dalreno.tule.ui.activity.OrderConfirmActivity;
import com.dalreno.tule.ui.activity.SettingActivity;
import com.dalreno.tule.ui.dialog.SimpleShareDialog;
import com.dalreno.tule.ui.dialog.TemplateDialog;
import com.dalreno.tule.ui.dialog.UnderlinePaymentDialog;
import com.dalreno.tule.ui.dialog.VersionDialog;
import com.dalreno.tule.ui.dialog.WayOfPaymentDialog;
import com.dalreno.tule.ui.fragment.GameFragment;
import com.dalreno.tule.ui.fragment.MainFragment;
import com.dalreno.tule.ui.fragment.MineFragment;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The jobs of the SCREENS area, each driven through its caller against the backend stand-in:
 * profile (J9, J10), my works (J26, J27), contest page (J19, J20, J23), invite share (J66),
 * payment method and in-store payment (J40, J43), update dialog (J65), the editor's template
 * dialog (J16).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensJobsTest extends AppRun {

    /**
     * Filled by the RxBus subscription made in setUp and read only by posted.
     */
    private final List<MsgEvent> events = new ArrayList<>();
    /**
     * Kept so that tearDown can dispose the subscription. Without this, a subscription on the
     * shared RxBus instance would outlive its test and keep adding to the list of a finished test.
     */
    private Disposable eventsDisposable;

    @Override
    protected String seed() {
        // The ids the tests rely on (u1, w1, gm1, gw2, o1, tp1) are expected to exist in this
        // seed.
        return "/screens-seed.json";
    }

    @Before
    public void setUp() {
        // Logged in as u1; the cached user holds only the id, so what a screen shows comes from
        // the server.
        loginAs("tok-u1", "u1");
        // Cleared so that the update test can see the version dialog's later button set the flag
        // to true.
        AppHelper.putLaterUpdate(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionContract.PHOTO);
        // Subscribes before any screen is built, so events posted while a screen starts are
        // captured too.
        eventsDisposable = RxBus.getInstance().toObservable(MsgEvent.class).subscribe(events::add);
    }

    @After
    public void tearDown() {
        // Disposed after each test, because setUp subscribes again for the next one.
        eventsDisposable.dispose();
    }

    // ------------------------------------------------------------------ J9, J10 profile

    @Test
    public void mineNameOpensProfileAndSavesNickname() throws Exception {
        // host attaches the fragment to an activity and returns that activity, so the fragment's
        // views can be found through it.
        FragmentActivity host = host(new MineFragment());
        click(host.findViewById(R.id.name_ct));
        MineSettingActivity screen = next(host, MineSettingActivity.class);

        EditText name = screen.findViewById(R.id.name_edt);
        TextView sex = screen.findViewById(R.id.sex_tv);
        // The nickname comes from user/info asynchronously, so the test waits for it first and
        // then checks sex and birth date, which it expects the same reply to have filled.
        waitUntil("user loaded", () -> "测试用户".equals(name.getText().toString()));
        assertEquals("男", sex.getText().toString());
        assertEquals("2000-01-01", ((TextView) screen.findViewById(R.id.birth_tv)).getText().toString());

        name.setText("新昵称");
        click(screen.findViewById(R.id.save_tv));
        // Reads the server's copy instead of the screen, which shows that the save actually
        // reached the backend.
        waitUntil("saved on the server", () -> "新昵称".equals(apiBody("user/info?id=u1").get("nickname").getAsString()));
        waitUntil("Mine refresh posted", () -> posted(16752931));
        // Confirms that saving a new nickname left the unchanged sex field on the server as it
        // was.
        assertEquals("男", apiBody("user/info?id=u1").get("sex").getAsString());
    }

    @Test
    public void profileLinksWechatWithCodeFromWxEntry() throws Exception {
        FragmentActivity host = host(new MineFragment());
        click(host.findViewById(R.id.name_ct));
        MineSettingActivity screen = next(host, MineSettingActivity.class);
        TextView wx = screen.findViewById(R.id.wx_tv);
        // Waits for the unbound label, so the bind below starts from the server's state and not
        // from the layout's default text.
        waitUntil("user loaded", () -> "未绑定".equals(wx.getText().toString()));

        click(screen.findViewById(R.id.wx_ll));
        // WeChat answers the auth request through WXEntryActivity, which posts the code.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        entry.onResp(resp);

        waitUntil("bound", () -> "已绑定".equals(wx.getText().toString()));
        // The field name opendId is used as it stands. A non-empty value shows the code was
        // exchanged and stored for u1.
        assertFalse(apiBody("user/info?id=u1").get("opendId").getAsString().isEmpty());
        // Checked without waiting, because by the time the label reads bound the event is expected
        // to have been posted already.
        assertTrue(posted(16752931));
    }

    // ------------------------------------------------------------------ J26, J27 my works

    @Test
    public void homeCreativeOpensMyWorksAndAWorkOpensItsDetail() throws Exception {
        FragmentActivity host = host(new MainFragment());
        click(host.findViewById(R.id.creative_ct));
        MyWorksActivity screen = next(host, MyWorksActivity.class);

        // The list fills only after the works request returns, so the title lookup is retried
        // until the title appears.
        waitUntil("works listed", () -> findText(screen.findViewById(R.id.mRecyclerView), "我的作品") != null);
        // The empty-state view must be hidden once at least one work is listed.
        assertEquals(View.GONE, screen.findViewById(R.id.no_data_ll).getVisibility());
        View item = itemOf(findText(screen.findViewById(R.id.mRecyclerView), "我的作品"));
        click(item);
        // The detail screen is started from the list, so its Intent is taken from the
        // MyWorksActivity shadow rather than from the host's.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyWorkDetailActivity.class.getName(), next.getComponent().getClassName());
        // The clicked row's work id w1 travels under the capId key.
        assertEquals("w1", next.getStringExtra("capId"));
    }

    // ------------------------------------------------------------------ J19, J20, J23 contest page

    @Test
    public void contestPageListsEntriesLikesOneAndJoinsThePassedWork() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("workId", "w1").putExtra("workName", "我的作品").putExtra("description", "")
                .putExtra("outsidePosition", 0).putExtra("insidePosition", 0);
        GameActivity screen = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // gamePage returns null until a GameFragment for gm1 has been added, and getView stays
        // null until its view exists, so both are polled.
        waitUntil("contest pages", () -> gamePage(screen, "gm1") != null && gamePage(screen, "gm1").getView() != null);
        View page = gamePage(screen, "gm1").getView();
        // the tab row wraps its tabs; the contest page takes the rest
        View tabRow = screen.findViewById(R.id.mMultipleStatusView);
        RecyclerView tabs = tabRow.findViewById(R.id.mRecyclerView);
        waitUntil("tabs", () -> tabs.getChildCount() > 0);
        // The row must wrap exactly one line of tabs. For example, a 40 px tab with 8 px of
        // padding above and below gives a 56 px row.
        assertEquals(tabs.getChildAt(0).getHeight() + tabs.getPaddingTop() + tabs.getPaddingBottom(), tabRow.getHeight());
        waitUntil("contest shown", () -> findText(page, "比赛时间") != null);
        // the date label, moved up under a description's closing paragraph, shows whole
        View label = findText(page, "比赛时间");
        // The failure message carries the label's top and the parent's height, which helps tell an
        // overflow above from one below.
        assertTrue(label.getTop() + " in " + ((View) label.getParent()).getHeight(),
                label.getTop() >= 0 && label.getBottom() <= ((View) label.getParent()).getHeight());

        waitUntil("entries listed", () -> findText(page.findViewById(R.id.mRecyclerView), "别的用户") != null);
        View entry = itemOf(findText(page.findViewById(R.id.mRecyclerView), "别的用户"));
        click(entry.findViewById(R.id.phrase_rl));
        // gameWork only looks at the first page of ten entries and throws AssertionError if gw2 is
        // not among them.
        waitUntil("liked on the server", () -> gameWork("gw2").get("thumb").getAsBoolean());

        click(page.findViewById(R.id.join_tv));
        // gameWorkOf returns null until an entry whose capsuleId is w1 exists, that is, until the
        // join has been stored.
        waitUntil("joined on the server", () -> gameWorkOf("w1") != null);
        // After the join, the list is expected to reload and show u1's own entry under the
        // nickname from the seed.
        waitUntil("list reloaded", () -> findText(page.findViewById(R.id.mRecyclerView), "测试用户") != null);
    }

    // ------------------------------------------------------------------ J66 invite share

    @Test
    public void mineInviteShowsShareDialogAndAShareCounts() throws Exception {
        MineFragment mine = new MineFragment();
        FragmentActivity host = host(mine);
        click(host.findViewById(R.id.go_invite_tv));
        // The share dialog is looked up in MineFragment's child fragment manager, not the
        // activity's, because that is where the click shows it.
        waitUntil("share dialog", () -> shown(mine.getChildFragmentManager(), SimpleShareDialog.class) != null);
        DialogFragment dialog = shown(mine.getChildFragmentManager(), SimpleShareDialog.class);

        click(dialog.requireView().findViewById(R.id.wx_tv));
        // One share must raise the server's finished-share count to exactly 1, so the seed is
        // expected to start it at 0.
        waitUntil("share counted", () -> apiBody("user/workSchedule").get("shareFinishedNum").getAsInt() == 1);
        waitUntil("dialog closed", () -> shown(mine.getChildFragmentManager(), SimpleShareDialog.class) == null);
    }

    // ------------------------------------------------------------------ J40, J43 payment

    @Test
    public void orderPaidInStoreThroughBothPaymentDialogs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("orderId", "o1").putExtra("imgUrl", "").putExtra("product", "定制白酒 500ml")
                .putExtra("singlePrice", "99.00").putExtra("num", 1).putExtra("weight", 1.0d)
                .putExtra("skuId", "sku1").putExtra("currentSelectedDiscount", "").putExtra("payWayInt", 2)
                .putExtra("unit", "瓶");
        OrderConfirmActivity screen = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The default address comes from the server, so the whole decor view is searched until its
        // text appears.
        waitUntil("default address", () -> findText(screen.getWindow().getDecorView(), "东华门街道1号") != null);

        click(screen.findViewById(R.id.underline_pay_ll));
        waitUntil("pay way dialog", () -> shown(screen.getSupportFragmentManager(), WayOfPaymentDialog.class) != null);
        View ways = shown(screen.getSupportFragmentManager(), WayOfPaymentDialog.class).requireView();
        // Compared against the string resource rather than a literal, so the check follows the
        // app's own text.
        String inStore = RuntimeEnvironment.getApplication().getString(R.string.string_offline_pay);
        assertEquals(inStore, ((TextView) ways.findViewById(R.id.underline_way_tv)).getText().toString());
        click(ways.findViewById(R.id.underline_way_ll));
        click(ways.findViewById(R.id.certain_tv));
        // The confirm button must both close the dialog and copy the in-store label onto the order
        // screen.
        waitUntil("pay way chosen", () -> inStore.equals(((TextView) screen.findViewById(R.id.payment_way_tv)).getText().toString()));

        click(screen.findViewById(R.id.confirm_submit));
        waitUntil("QR dialog", () -> shown(screen.getSupportFragmentManager(), UnderlinePaymentDialog.class) != null);
        View qr = shown(screen.getSupportFragmentManager(), UnderlinePaymentDialog.class).requireView();
        click(qr.findViewById(R.id.paid_tv));
        waitUntil("order saved", () -> {
            // Scans the first ten orders for one with payType 0. Records without a payType field
            // are skipped rather than failing getAsInt.
            for (JsonElement e : apiBody("productOrder/list?status=&pageNo=1&pageSize=10").getAsJsonArray("records")) {
                JsonObject order = e.getAsJsonObject();
                if (order.has("payType") && order.get("payType").getAsInt() == 0) return true;
            }
            return false;
        });
        waitUntil("my orders opened", () -> {
            // Peeked on the application shadow rather than the activity's; peeking does not remove
            // the Intent, so each poll sees the same one.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && MyCustomizeActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    // ------------------------------------------------------------------ J65 update

    @Test
    public void settingsUpdateShowsVersionDialogAndLaterIsRemembered() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("systemBean", new SystemBean());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        waitUntil("new version badge", () -> screen.findViewById(R.id.new_version_tv).getVisibility() == View.VISIBLE);

        click(screen.findViewById(R.id.update_ll));
        waitUntil("version dialog", () -> shown(screen.getSupportFragmentManager(), VersionDialog.class) != null);
        View dialog = shown(screen.getSupportFragmentManager(), VersionDialog.class).requireView();
        assertEquals("发现新版本 V1.3.5", ((TextView) dialog.findViewById(R.id.version_name_tv)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        click(dialog.findViewById(R.id.later_tv));
        // idle lets the dismissal and the preference write finish before the synchronous checks
        // that follow.
        idle();
        assertTrue(AppHelper.getLaterUpdate());
        assertEquals(null, shown(screen.getSupportFragmentManager(), VersionDialog.class));
    }

    // ------------------------------------------------------------------ editor: template dialog

    @Test
    public void editorTemplateButtonShowsTemplateTabsDialog() throws Exception {
        // A bare FragmentActivity serves only as the context that CreativeActivity.start launches
        // from.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreativeActivity.start(host, "", RuntimeEnvironment.getApplication().getCacheDir() + "/tietu.png", false, "", false, "");
        CreativeActivity screen = next(host, CreativeActivity.class);

        click(screen.findViewById(R.id.template_tv));
        waitUntil("template dialog", () -> shown(screen.getSupportFragmentManager(), TemplateDialog.class) != null);
        View dialog = shown(screen.getSupportFragmentManager(), TemplateDialog.class).requireView();
        // one tab per theme type of the server, each with its template page
        waitUntil("tabs", () -> findText(dialog.findViewById(R.id.mRecyclerView), "生日") != null);
        androidx.viewpager.widget.ViewPager pager = dialog.findViewById(R.id.mViewPager);
        // Three pages, one for each theme type in the seed.
        assertEquals(3, pager.getAdapter().getCount());
        // Advances the main looper by 400 ms so that delayed work from the dialog opening has run
        // before the toolbar is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.toolbar_rl).getVisibility());

        click(dialog.findViewById(R.id.exit_rl));
        waitUntil("dialog closed", () -> shown(screen.getSupportFragmentManager(), TemplateDialog.class) == null);
        // Closing the dialog must bring back the toolbar that opening it hid.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar_rl).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private static GameFragment gamePage(GameActivity activity, String gameId) {
        // requireArguments throws if a GameFragment was added without arguments. A null return
        // means no page for that gameId has been added yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameFragment && gameId.equals(f.requireArguments().getString("gameId"))) return (GameFragment) f;
        }
        return null;
    }

    private boolean posted(int event) {
        // Iterates over a copy, so events added by the subscription during the scan do not disturb
        // the loop.
        for (MsgEvent e : new ArrayList<>(events)) if (e.getEvent() == event) return true;
        return false;
    }

    /**
     * GET on the stand-in as u1; the reply's body.
     */
    private JsonObject apiBody(String path) {
        // Always uses u1's token, matching the login done in setUp.
        return body("tok-u1", path).getAsJsonObject();
    }

    private JsonObject gameWork(String id) {
        // Only the first page of ten gm1 entries is searched.
        for (JsonElement e : apiBody("gameWork/list?gameId=gm1&pageNo=1&pageSize=10").getAsJsonArray("records")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no game work " + id);
    }

    private JsonObject gameWorkOf(String workId) {
        // Records without capsuleId are skipped. Null means the work has not joined the contest,
        // which is what waitUntil polls for.
        for (JsonElement e : apiBody("gameWork/list?gameId=gm1&pageNo=1&pageSize=10").getAsJsonArray("records")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("capsuleId") && workId.equals(o.get("capsuleId").getAsString())) return o;
        }
        return null;
    }
}
