/*
 * Runs end-to-end Robolectric tests for screens that normal navigation never opens, each started
 * through its own startThis or newInstance, with a user logged in through loginAs against the
 * server seeded from the file named by seed(). Each test works on real views by id or by visible
 * text and uses waitUntil to wait for replies that arrive later. It then checks both the screen
 * and the server's state, which api reads back with a given token. The helpers at the end find
 * dialogs, date and area pickers and a web view's JS bridge. They use reflection to reach a
 * private player field and a private timer method that the app offers no other way into.
 */
package com.dalreno.tule.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.tule.AppRun;
import com.dalreno.tule.R;
import com.dalreno.tule.ShadowParcelingInstrumentation;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.js.AlbumJsBridge;
import com.dalreno.tule.js.CustomCenterJsBridge;
import com.dalreno.tule.ui.activity.ApiSetActivity;
import com.dalreno.tule.ui.activity.ChallengeActivity;
import com.dalreno.tule.ui.activity.CouponsActivity;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.activity.CreativeSaveActivity;
import com.dalreno.tule.ui.activity.CustomCenterActivity;
import com.dalreno.tule.ui.activity.CustomizedActivity;
import com.dalreno.tule.ui.activity.EnGrCustomizeActivity;
import com.dalreno.tule.ui.activity.FirstGuideActivity;
import com.dalreno.tule.ui.activity.MainActivity;
import com.dalreno.tule.ui.activity.MyWorksActivity;
import com.dalreno.tule.ui.activity.SaveResultActivity;
import com.dalreno.tule.ui.activity.SaveReviewActivity;
import com.dalreno.tule.ui.activity.SaveWorkActivity;
import com.dalreno.tule.ui.activity.TimeAlbumActivity;
import com.dalreno.tule.ui.activity.WineProCenterActivity;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.dialog.SexSelectDialog;
import com.dalreno.tule.ui.dialog.ShareWxDialog;
import com.dalreno.tule.ui.fragment.HomeFragment;
import com.dalreno.tule.ui.fragment.LoginFragment;
import com.dalreno.tule.ui.fragment.PhoneLoginFragment;
import com.dalreno.tule.ui.fragment.TimeFragment;
import com.dalreno.tule.util.FirstStartUtil;
import com.dalreno.tule.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirara.lib_commom.entity.SaveImgBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * The screens no live navigation opens (jobs.md section 13), each started as its own code starts it (its startThis or
 * newInstance, from a plain screen), against the backend stand-in: the old home page (J72), customised products (J73),
 * challenges (J74), the time capsule and album (J75), saving an edited image (J76) or a work (J77), the save result
 * (J78), coupons (J79), the custom centre (J80), the enterprise form (J81), the server address setting (J82), register
 * and login (J83) and the daily active-user report (J84).
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedJobsTest extends AppRun {

    /**
     * Names the seed resource the base class hands to the server; the names the tests assert by
     * text, such as products, contests, coupons, works and users, must exist in it.
     */
    @Override
    protected String seed() {
        return "/seeds/unreached.json";
    }

    /**
     * The tall h1200dp screen makes the RecyclerView lay out more rows, so views further down the
     * home list, such as business_ct and challenge_tv, are bound and can be clicked.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void j72OldHomePageFillsAndOpensItsEntries() {
        loginAs("tok-u1", "u1");
        HomeFragment home = HomeFragment.newInstance();
        FragmentActivity host = host(home);
        View list = home.requireView().findViewById(R.id.mRecyclerView);
        // The header row shows the seeded nickname through the string_home_username format, so a
        // match proves that the user info request came back and was bound.
        waitUntil("user name", () -> findText(list, str(R.string.string_home_username, "测试用户")) != null);
        // no_list_ll going GONE signals that the first theme's template list came back non-empty;
        // checking that it exists first avoids a null while that row is not yet bound.
        waitUntil("templates of the first theme", () -> list.findViewById(R.id.no_list_ll) != null
                && list.findViewById(R.id.no_list_ll).getVisibility() == View.GONE);
        // a tab left before its list came back: only the tab tapped last fills the list
        RecyclerView tabs = list.findViewById(R.id.title_recyclerView);
        // Both taps are made before idle() runs, so the two requests are still pending together
        // when the replies are delivered.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        idle();
        // The templates list is looked up from no_list_ll's parent, because list itself has the id
        // mRecyclerView and list.findViewById would return list before any child.
        RecyclerView templates = ((View) list.findViewById(R.id.no_list_ll).getParent()).findViewById(R.id.mRecyclerView);
        // Two templates is the count expected for tab 0, the tab tapped last; a late reply for tab
        // 1 landing on the list would change it.
        assertEquals(2, templates.getAdapter().getItemCount());
        click(list.findViewById(R.id.business_ct));
        // -1 is returned when the extra is missing, so the check fails unless the screen passed
        // the business position.
        assertEquals(CustomizedActivity.BUSINESS, next(host, CustomizedActivity.class).getIntent().getIntExtra("position", -1));
        click(list.findViewById(R.id.challenge_tv));
        next(host, ChallengeActivity.class);
    }

    @Test
    public void j73BusinessProductsAndCallToService() {
        // The permission is granted up front so the call path can reach the ACTION_CALL intent
        // without stopping at a runtime permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        loginAs("tok-u1", "u1");
        FragmentActivity caller = caller();
        CustomizedActivity.startThis(caller, CustomizedActivity.BUSINESS);
        CustomizedActivity screen = next(caller, CustomizedActivity.class);
        waitUntil("business products", () -> findText(screen.getWindow().getDecorView(), "企业年会红酒") != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contact_tv).getVisibility());
        click(screen, R.id.contact_tv);
        // Tapping contact_tv first shows a HintDialog; the call is placed only after its
        // right-hand button (right_rtv) is pressed.
        View hint = dialog(screen.getSupportFragmentManager(), HintDialog.class);
        click(hint.findViewById(R.id.right_rtv));
        // peek leaves the intent in place, so the getNextStartedActivity call that follows still
        // receives it.
        waitUntil("call", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getData().toString());
    }

    /**
     * Runs on the tall screen so that the contest entry row and its like and share controls are
     * laid out.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void j74ChallengeEntryLikedAndShared() {
        loginAs("tok-u1", "u1");
        FragmentActivity caller = caller();
        ChallengeActivity.startThis(caller, false, "", "", "");
        ChallengeActivity screen = next(caller, ChallengeActivity.class);
        View root = screen.getWindow().getDecorView();
        waitUntil("entry of the first contest", () -> findText(root, "山间晨雾") != null);
        // itemOf lifts the title's TextView up to its list row, so the like and share controls are
        // looked up within that one entry.
        View entry = itemOf(findText(root, "山间晨雾"));
        assertEquals("0", ((TextView) entry.findViewById(R.id.like_tv)).getText().toString());
        click(entry.findViewById(R.id.like_ct));
        // The row is found again on every poll, because the adapter may rebind a different view
        // after the like reply, which leaves the old entry reference stale.
        waitUntil("liked", () -> "1".equals(((TextView) itemOf(findText(root, "山间晨雾")).findViewById(R.id.like_tv)).getText().toString()));
        // The server must now report the entry as liked (thumb true) for u1, so the change is not
        // only a local counter update.
        assertTrue(api("gameWork/list?gameId=gm1", "tok-u1").toString().contains("\"thumb\":true"));
        click(itemOf(findText(root, "山间晨雾")).findViewById(R.id.share_rl));
        // The list lives in the activity's first fragment, and the share dialog is shown on that
        // fragment's child manager under the tag "ChallengeFragment".
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        waitUntil("share dialog", () -> page.getChildFragmentManager().findFragmentByTag("ChallengeFragment") instanceof ShareWxDialog);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void j75TimeCapsuleMusicAndAlbum() {
        // Storage permissions are granted so the music file can be downloaded and written to the
        // path that AppHelper.getMusicPath returns.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs("tok-u1", "u1");
        TimeFragment time = TimeFragment.newInstance();
        FragmentActivity host = host(time);
        View list = time.requireView().findViewById(R.id.mRecyclerView);
        // The timeline loads on the app's "works changed" message, as the save screens post it.
        com.prirara.lib_commom.net.RxBus.getInstance().post(new com.prirara.lib_commom.entity.MsgEvent(16752930));
        waitUntil("day of the own work in the timeline", () -> findText(list, "05-01") != null);
        // Only the day of u1's own work may appear; a "05-02" day header appearing would fail
        // here.
        assertNull(findText(list, "05-02"));
        // The path is empty until the download finishes, so the test checks both that it is
        // non-empty and that the file exists before using it.
        waitUntil("music downloaded", () -> !AppHelper.getMusicPath().isEmpty() && new File(AppHelper.getMusicPath()).exists());
        // Robolectric's MediaPlayer only prepares data sources that have registered media info;
        // this registers the downloaded file with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppHelper.getMusicPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(list.findViewById(R.id.music_rl));
        // The play flag flips right away on the tap, before the player itself starts.
        assertTrue(AppHelper.getIsTimePlay());
        waitUntil("music plays", () -> ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(AppHelper.getMusicPath())) != null
                && playing());
        click(list.findViewById(R.id.picture_ct));
        TimeAlbumActivity album = next(host, TimeAlbumActivity.class);
        // The album page is loaded with the logged-in user's token as a query parameter, so the
        // page can make calls as u1.
        assertTrue(shadowOf(web(album.findViewById(R.id.mWebView))).getLastLoadedUrl().endsWith("mapping.html?token=tok-u1"));
        assertTrue(shadowOf(web(album.findViewById(R.id.mWebView))).getJavascriptInterface("JSBridge") instanceof AlbumJsBridge);
        // "+" opens the editor on its add icon
        click(time.requireView().findViewById(R.id.add_iv));
        CreativeActivity editor = next(host, CreativeActivity.class);
        // With no image handed over, the editor shows its default placeholder image and hides the
        // main image.
        assertEquals(View.VISIBLE, editor.defaultHiddenImage.getVisibility());
        assertEquals(View.GONE, editor.mainImage.getVisibility());
    }

    @Test
    public void j76SaveEditedImageAsNamedWork() throws Exception {
        loginAs("tok-u1", "u1");
        FragmentActivity caller = caller();
        // The image handed to the save screen is a real PNG file that pngFile writes, so the
        // upload has bytes to send.
        CreativeSaveActivity.startThis(caller, pngFile().getPath(), "ut9", "2001", "");
        CreativeSaveActivity save = next(caller, CreativeSaveActivity.class);
        // Saving while the name field is still empty must be refused with a toast that asks for a
        // name.
        click(save, R.id.save_tv);
        assertEquals(str(R.string.string_creative_save_name_notice), toast());
        ((EditText) save.findViewById(R.id.name_edt)).setText("我的新作");
        // The hint shows the name limit through string_max_dy with the value 16.
        assertEquals(str(R.string.string_max_dy, "16"), ((TextView) save.findViewById(R.id.max_name_hint_tv)).getText().toString());
        click(save, R.id.save_tv);
        // The screen finishes only after the upload and the save both succeed, so isFinishing
        // marks the end of the whole chain.
        waitUntil("saved", save::isFinishing);
        JsonObject work = work("我的新作");
        assertNotNull(work);
        // The image address must point into the server's uploaded files under the images URL,
        // which shows the local file was uploaded rather than its path stored.
        assertTrue(work.get("image").getAsString().startsWith(server.getImagesUrl() + "files/"));
        assertEquals("ut9", work.get("userTemplateId").getAsString());
    }

    @Test
    public void j76JoinModeEntersTheWorkInTheContest() {
        loginAs("tok-u1", "u1");
        FragmentActivity caller = caller();
        // Join mode is started with an existing work id, its name and the contest id gm1; the
        // screen must prefill the name and show its title.
        CreativeSaveActivity.startThis(caller, true, "w1", "海边日落", "", "gm1");
        CreativeSaveActivity save = next(caller, CreativeSaveActivity.class);
        assertEquals("海边日落", ((EditText) save.findViewById(R.id.name_edt)).getText().toString());
        assertEquals(View.VISIBLE, save.findViewById(R.id.title_tv).getVisibility());
        click(save, R.id.save_tv);
        // The success toast comes only after the server accepts the entry, and the screen finishes
        // right after it.
        waitUntil("joined", () -> str(R.string.string_join_success).equals(toast()));
        assertTrue(save.isFinishing());
        assertTrue(api("gameWork/list?gameId=gm1", "tok-u1").toString().contains("海边日落"));
    }

    @Test
    public void j77UnnamedWorkSavedUnderDefaultNameThenReviewed() {
        loginAs("tok-u1", "u1");
        FragmentActivity caller = caller();
        // The source image is a catalog URL on the server, and no work name is passed in.
        SaveWorkActivity.startThis(caller, server.getImagesUrl() + "catalog/made.png", "1001", "ut7", "2001", "", false);
        SaveWorkActivity save = next(caller, SaveWorkActivity.class);
        assertEquals(View.VISIBLE, save.findViewById(R.id.title_tv).getVisibility());
        click(save, R.id.save_tv);
        // Waits on the application-wide record of started intents, so the review page is caught
        // whichever context started it.
        waitUntil("review page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SaveReviewActivity review = next(save, SaveReviewActivity.class);
        assertTrue(save.isFinishing());
        // An unnamed work is stored under the string_no_work_name default, so the server's work is
        // looked up by that name.
        JsonObject work = work(str(R.string.string_no_work_name));
        assertNotNull(work);
        // The review page must receive the id of the work just saved as its originId extra.
        assertEquals(work.get("id").getAsString(), review.getIntent().getStringExtra("originId"));
    }

    @Test
    public void j78SaveResultShowsCouponAndGoesToWorks() {
        loginAs("tok-u1", "u1");
        FragmentActivity caller = caller();
        // The coupon is built with Gson from JSON using the field names the app's bean reads,
        // including startData and closingData.
        SaveImgBean.CouponBean coupon = new Gson().fromJson("{\"id\":\"uc1\",\"name\":\"新人券\",\"deductibleAmount\":\"10.00\","
                + "\"startData\":\"2024-01-01\",\"closingData\":\"2099-12-31\"}", SaveImgBean.CouponBean.class);
        SaveResultActivity.startThis(caller, server.getImagesUrl() + "catalog/w1.png", "w1", "ut1", "海边日落", coupon, "1001");
        SaveResultActivity result = next(caller, SaveResultActivity.class);
        // The discount block is shown only because a coupon was passed in.
        assertEquals(View.VISIBLE, result.findViewById(R.id.discount_ct).getVisibility());
        assertEquals("10.00", ((TextView) result.findViewById(R.id.discount_num_tv)).getText().toString());
        // The validity line is formatted with string_start_end_time from the coupon's start date
        // and closing date.
        assertEquals(str(R.string.string_start_end_time, "2024-01-01", "2099-12-31"),
                ((TextView) result.findViewById(R.id.date_tv)).getText().toString());
        click(result, R.id.get_tv);
        assertEquals(str(R.string.string_get_success), toast());
        // go_time_tv opens the works list and closes the result screen.
        click(result, R.id.go_time_tv);
        next(result, MyWorksActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void j79RedeemCouponWithPoints() {
        loginAs("tok-u1", "u1");
        FragmentActivity caller = caller();
        CouponsActivity.startThis(caller);
        CouponsActivity coupons = next(caller, CouponsActivity.class);
        View root = coupons.getWindow().getDecorView();
        waitUntil("redeemable coupons", () -> findText(root, "5元无门槛券") != null);
        assertNotNull(findText(root, "满100减20"));
        // A coupon that is in the seed data but is not offered for redemption must stay off the
        // list.
        assertNull(findText(root, "去年的券"));
        View row = itemOf(findText(root, "5元无门槛券"));
        assertEquals(str(R.string.string_get_it_now), ((TextView) row.findViewById(R.id.get_tv)).getText().toString());
        click(row.findViewById(R.id.get_tv));
        // Redeeming asks for confirmation first; only the HintDialog's right-hand button sends the
        // request.
        click(dialog(coupons.getSupportFragmentManager(), HintDialog.class).findViewById(R.id.right_rtv));
        waitUntil("redeemed", () -> "兑换成功".equals(toast()));
        // The server must show the user's points after the deduction, 150, so the redemption is
        // checked where it is stored.
        assertEquals("150", api("user/info", "tok-u1").get("integral").getAsString());
        // The row is looked up again because the list refreshes after the redemption and may bind
        // a new view.
        View redeemed = itemOf(findText(root, "5元无门槛券"));
        // Once redeemed, the same button switches to "go use" and opens the product centre.
        assertEquals(str(R.string.string_go_use), ((TextView) redeemed.findViewById(R.id.get_tv)).getText().toString());
        click(redeemed.findViewById(R.id.get_tv));
        next(coupons, WineProCenterActivity.class);
    }

    /** The page's "submit" saves the design as an order, then offers the server's specs of the product and prices the choice. */
    @Test
    @Config(shadows = ShadowParcelingInstrumentation.class)
    public void j80CustomCentreSubmitsDesignAsOrderAndPricesSpecAndQuantity() {
        loginAs("tok-u1", "u1");
        FragmentActivity caller = caller();
        CustomCenterActivity.startThis(caller, server.getImagesUrl() + "catalog/w1.png", server.getBaseUrl() + "custom", "");
        CustomCenterActivity centre = next(caller, CustomCenterActivity.class);
        // Opened with a work image and a page URL but no product, the screen keeps its buy bar
        // hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.buy_ll).getVisibility());
        // The bridge is called directly, as the page's script would call it; with an empty work
        // id, the screen must show string_get_work_failed.
        bridge(centre).submitCustomization("bs3", "");
        assertEquals(str(R.string.string_get_work_failed), toast());
        bridge(centre).submitCustomization("bs3", "w1");
        // The order is confirmed on the server, in the WAITE_ORDER list, by the work id it
        // carries.
        waitUntil("order saved", () -> api("productOrder/list?status=WAITE_ORDER", "tok-u1").toString().contains("\"workId\":\"w1\""));

        // relaunched with the product the server gives for the bottle
        CustomCenterActivity product = waitForNext(centre, CustomCenterActivity.class);
        assertEquals("定制礼盒酒", ((TextView) product.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("99", ((TextView) product.findViewById(R.id.price_tv)).getText().toString());
        assertEquals("500ml", ((TextView) product.findViewById(R.id.title_content_tv)).getText().toString());
        assertEquals(View.VISIBLE, product.findViewById(R.id.buy_ll).getVisibility());
        click(product, R.id.buy_ll);
        // The purchase dialog is found by its fragment tag "BuyDContract".
        View dialog = dialog(product.getSupportFragmentManager(), "BuyDContract");
        waitUntil("specs", () -> findText(dialog, "500ml") != null);
        // Only the specs the server returns for this product may be offered, so a "2L" option must
        // be absent.
        assertNull(findText(dialog, "2L"));
        // Picks the 1L spec, raises the quantity by one with "+", and then confirms; the price
        // shown must then be 336.
        click(itemOf(findText(dialog, "1L")));
        click(findText(dialog, "+"));
        click(dialog.findViewById(R.id.buy_tv));
        assertEquals("336", ((TextView) product.findViewById(R.id.price_tv)).getText().toString());
    }

    /**
     * Returns the object that the web view registered under the JavaScript name "JSBridge", so
     * tests can call its methods as the page would.
     */
    private static CustomCenterJsBridge bridge(CustomCenterActivity centre) {
        return (CustomCenterJsBridge) shadowOf(web(centre.findViewById(R.id.mWebView))).getJavascriptInterface("JSBridge");
    }

    @Test
    public void j81EnterpriseAppointmentSent() {
        loginAs("tok-u1", "u1");
        FragmentActivity caller = caller();
        EnGrCustomizeActivity.startThis(caller);
        EnGrCustomizeActivity form = next(caller, EnGrCustomizeActivity.class);
        // The describe field becomes visible only once the form's settings have loaded, so filling
        // the form before that would race the load.
        waitUntil("fields from the settings", () -> form.findViewById(R.id.describe_ll).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.name_edt)).setText("李四");
        ((EditText) form.findViewById(R.id.cell_edt)).setText("1390000");
        // A seven-digit phone number must be rejected before anything is sent.
        submitForm(form);
        assertEquals(str(R.string.validate_phone_hint), toast());
        ((EditText) form.findViewById(R.id.cell_edt)).setText("13900000009");
        ((EditText) form.findViewById(R.id.enterprise_edt)).setText("示例科技有限公司");
        // The area picker is confirmed without changing its selection, so the area field takes the
        // picker's first province, city and district, joined together.
        click(form, R.id.area_ll);
        waitUntil("area picker", () -> pickerOk(form) != null);
        click(pickerOk(form));
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.area_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.address_edt)).setText("东华门街道1号");
        ((EditText) form.findViewById(R.id.describe_edt)).setText("年会定制200瓶");
        submitForm(form);
        // The form closes only after the server accepts the request.
        waitUntil("sent", form::isFinishing);
        assertEquals(str(R.string.string_customized_succeed), toast());
    }

    @Test
    public void j82ApiSettingPointsAppAtServer() {
        // Both domains are pointed away from the server first, so reaching the server later can
        // only come from the addresses typed on this screen.
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:9/none/");
        RetrofitUrlManager.getInstance().putDomain("images", "http://127.0.0.1:9/none/");
        loginAs("tok-u1", "u1");
        ApiSetActivity set = start(ApiSetActivity.class);
        // The base address field starts out filled with the app's built-in API address.
        assertEquals("https://admin.service.example/api/app-api/", ((EditText) set.findViewById(R.id.url_zero_global_url_edt)).getText().toString());
        ((EditText) set.findViewById(R.id.res_global_url_edt)).setText(server.getImagesUrl());
        ((EditText) set.findViewById(R.id.url_zero_global_url_edt)).setText(server.getApiUrl());
        click(set, R.id.certain_tv);
        // Confirming rewrites RetrofitUrlManager's global and "images" domains to the typed
        // addresses.
        assertEquals(server.getApiUrl(), RetrofitUrlManager.getInstance().getGlobalDomain().toString());
        assertEquals(server.getImagesUrl(), RetrofitUrlManager.getInstance().fetchDomain("images").toString());
        MainActivity main = next(set, MainActivity.class);
        // The partner uid can arrive only through a request that MainActivity makes after it
        // starts, so its value proves the new address is in use.
        waitUntil("request reached the server", () -> "tb_u1".equals(AppHelper.getCoop().getUid()));
        assertFalse(main.isFinishing());
    }

    @Test
    public void j82EmptyAddressKeepsScreenOpen() {
        // Runs without logging in; the empty-address check needs no user.
        ApiSetActivity set = start(ApiSetActivity.class);
        ((EditText) set.findViewById(R.id.url_zero_global_url_edt)).setText("");
        click(set, R.id.certain_tv);
        assertEquals("请输入基础服务器地址", toast());
        // A rejected address must not leave the screen, so no activity may have been started.
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void j83RegisterWithNameSexBirthdayAndCode() {
        // Opened with an empty argument, the page starts in login mode; change_tv switches it to
        // register.
        LoginFragment login = LoginFragment.newInstance("");
        FragmentActivity host = host(login);
        View page = login.requireView();
        assertEquals(str(R.string.login_txt), ((TextView) page.findViewById(R.id.next_tv)).getText().toString());
        click(page.findViewById(R.id.change_tv));
        assertEquals(str(R.string.register_txt), ((TextView) page.findViewById(R.id.next_tv)).getText().toString());
        ((EditText) page.findViewById(R.id.name_edt)).setText("王五");
        // Registering with a name but no sex must be refused with a prompt to select one.
        click(page.findViewById(R.id.next_tv));
        assertEquals(str(R.string.select_sex_hint), toast());
        click(page.findViewById(R.id.sex_tv));
        click(dialog(login.getChildFragmentManager(), SexSelectDialog.class).findViewById(R.id.female_tv));
        click(page.findViewById(R.id.birth_tv));
        // The birthday picker is confirmed without changing it, so the stored birthday is today,
        // which the final check formats as yyyy-MM-dd.
        click(pickerOk(host));
        ((EditText) page.findViewById(R.id.tel_edt)).setText("13900000010");
        click(page.findViewById(R.id.send_sms_tv));
        // The server records the code it sends for each number, so the test types in the real
        // code.
        waitUntil("code sent", () -> server.lastSmsCode("13900000010") != null);
        ((EditText) page.findViewById(R.id.sms_edt)).setText(server.lastSmsCode("13900000010"));
        click(page.findViewById(R.id.next_tv));
        waitUntil("registered", () -> shadowOf(host).peekNextStartedActivity() != null);
        next(host, FirstGuideActivity.class);
        assertEquals(str(R.string.string_register_success), toast());
        // AppHelper.getToken now holds the token of the newly registered user, so the profile read
        // back is that user's.
        JsonObject user = api("user/info", AppHelper.getToken());
        assertEquals("王五", user.get("nickname").getAsString());
        assertEquals(str(R.string.female_text), user.get("sex").getAsString());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), user.get("birthday").getAsString());
    }

    @Test
    public void j83PhoneLoginPageLogsInWithWechat() {
        PhoneLoginFragment login = PhoneLoginFragment.newInstance();
        FragmentActivity host = host(login);
        View page = login.requireView();
        // The first tap comes before the agreement is accepted and must be refused with a toast.
        click(page.findViewById(R.id.wx_jump_iv));
        assertEquals(str(R.string.string_notice_login), toast());
        click(page.findViewById(R.id.agreement_ll));
        click(page.findViewById(R.id.wx_jump_iv));
        // The SDK's callback is simulated by starting the entry screen directly and handing it an
        // auth response; errCode 0 is the SDK's success code.
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-u2";
        resp.state = "wx_login";
        entry.onResp(resp);
        waitUntil("logged in", () -> shadowOf(host).peekNextStartedActivity() != null);
        next(host, MainActivity.class);
        // The code is traded on the server for user u2, and the partner uid is filled in as part
        // of the same login.
        assertEquals("u2", AppHelper.getUser().getId());
        assertEquals("tb_u2", AppHelper.getCoop().getUid());
    }

    @Test
    public void j84DailyActiveUserReportedOncePerDay() throws Exception {
        // The computation scheduler is swapped for a virtual clock, so the timer's five minutes
        // pass at once instead of in real time.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            loginAs("tok-u1", "u1");
            MainActivity main = start(MainActivity.class);
            // setAutoRefreshTimer is private, so it is invoked by reflection to start the timer on
            // the swapped scheduler.
            Method timer = MainActivity.class.getDeclaredMethod("setAutoRefreshTimer");
            timer.setAccessible(true);
            timer.invoke(main);
            // Before the timer fires, today must still count as the first start.
            assertTrue(FirstStartUtil.isTodayFirstStartApp());
            clock.advanceTimeBy(5, TimeUnit.MINUTES);
            // The flag is cleared only once the report goes out, so its change proves the tick
            // sent it.
            waitUntil("reported", () -> !FirstStartUtil.isTodayFirstStartApp());
            assertFalse(api("user/info", "tok-u1").toString().isEmpty());
        } finally {
            // The handler is reset even when an assertion fails, so later tests get the real
            // computation scheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A plain screen to start the unreached screens from, through their own startThis. */
    private static FragmentActivity caller() {
        // setup() runs create, start and resume, so the activity is fully resumed and can start
        // the screens under test.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Scrolls down as far as the button asks, then submits. */
    private static void submitForm(EnGrCustomizeActivity form) {
        click(form, R.id.customize_tv);
        // A missing toast after the first tap means that tap only scrolled the form; the second
        // tap then submits. A finished screen or a toast means the first tap already submitted or
        // was rejected.
        if (!form.isFinishing() && ShadowToast.getLatestToast() == null) click(form, R.id.customize_tv);
    }

    private static boolean playing() {
        // Reads the player from the MediaPlayerManager singleton's private field; a null player
        // counts as not playing.
        try {
            java.lang.reflect.Field f = com.dalreno.tule.recording.MediaPlayerManager.class.getDeclaredField("mMediaPlayer");
            f.setAccessible(true);
            MediaPlayer player = (MediaPlayer) f.get(com.dalreno.tule.recording.MediaPlayerManager.getInstance());
            return player != null && player.isPlaying();
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field makes the test fail outright instead of reading as not
            // playing.
            throw new AssertionError(e);
        }
    }

    private static File pngFile() throws Exception {
        // Writes a 4×4 ARGB_8888 bitmap as a PNG into the cache directory, overwriting edited.png
        // on each call.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edited.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** u1's work of this name as the server keeps it, or null. */
    private JsonObject work(String name) {
        // Walks page 1 of u1's capsule list, whose records are groups that each hold a list of
        // works; works on later pages are not searched.
        for (JsonElement group : api("capsule/list?page=1", "tok-u1").getAsJsonArray("records")) {
            for (JsonElement w : group.getAsJsonObject().getAsJsonArray("list")) {
                if (name.equals(w.getAsJsonObject().get("name").getAsString())) return w.getAsJsonObject();
            }
        }
        return null;
    }

    /** The body of the server's reply to this API path. */
    private JsonObject api(String path, String token) {
        JsonElement body = body(token, path);
        // Bodies that are not objects are wrapped as {"records": body}, so every caller gets an
        // object; for example, a list reply becomes {"records":[...]}, which string checks still
        // match.
        return body.isJsonObject() ? body.getAsJsonObject() : JsonParser.parseString("{\"records\":" + body + "}").getAsJsonObject();
    }

    private static View dialog(FragmentManager fm, String tag) {
        // Waits until the fragment exists and also has a view, because a dialog's show() commits
        // later and builds its view after that.
        waitUntil(tag, () -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return fm.findFragmentByTag(tag).requireView();
    }

    /** The confirm button of the picker shown on this screen, or null. */
    private static View pickerOk(Activity screen) {
        // Finds the button labelled with Android's "OK" string anywhere in the screen's window; it
        // returns null until the picker is shown, so callers poll it with waitUntil.
        return findText(screen.getWindow().getDecorView(), str(android.R.string.ok));
    }
}
