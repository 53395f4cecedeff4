/*
 * Drives the app's profile screens end to end under Robolectric on a fixed 360x640 dp xhdpi
 * screen, logged in as user u1 before every test, and checks both what the screens show and what
 * the server then holds. Private path methods such as mine, settings, addresses, orderToPay,
 * points and shareWork chain start, click and next, and each waits for seeded data to appear
 * before handing back its screen. View-tree helpers find rows, texts and pager pages by walking
 * the hierarchy, and address, api and apiArray read state back from the server with the same
 * token. The seed file, chosen from the running test's method name, decides which server data a
 * test sees.
 */
package com.dalreno.tule.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalreno.tule.AppRun;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.ui.activity.AddressActivity;
import com.dalreno.tule.ui.activity.EditAddressActivity;
import com.dalreno.tule.ui.activity.EnGrWebActivity;
import com.dalreno.tule.ui.activity.IntegralActivity;
import com.dalreno.tule.ui.activity.MainActivity;
import com.dalreno.tule.ui.activity.MyCustomizeActivity;
import com.dalreno.tule.ui.activity.MyWorkDetailActivity;
import com.dalreno.tule.ui.activity.MyWorksActivity;
import com.dalreno.tule.ui.activity.OrderConfirmActivity;
import com.dalreno.tule.ui.activity.ProductDetailsActivity;
import com.dalreno.tule.ui.activity.SettingActivity;
import com.dalreno.tule.ui.activity.ShareActivity;
import com.dalreno.tule.ui.activity.TemplateCenterActivity;
import com.dalreno.tule.ui.activity.WebDetailActivity;
import com.dalreno.tule.ui.activity.WineProCenterActivity;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.dialog.ShareWxDialog;
import com.dalreno.tule.ui.dialog.SimpleShareDialog;
import com.dalreno.tule.ui.dialog.VersionDialog;
import com.dalreno.tule.util.PermissionContract;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The profile jobs (shared/jobs.md J52-J60, J63-J69), each from the app's start with a seeded login, against the
 * backend stand-in: addresses, points and coupons, settings and update, sharing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileJobsTest extends AppRun {

    /**
     * seed() reads this rule's method name, so it relies on the rule holding the current test's
     * name when the seed is requested.
     */
    @Rule
    public TestName test = new TestName();

    /**
     * Source of resource strings, of the cache directory, and of the shadow that records started
     * activities and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Override
    protected String seed() {
        // Method names decide the seed: j65_updateOnStart… and updateInstallsAnApk… both get the
        // update seed, while settingsUpdateWhenTheAppIsNewestOnlySaysSo starts with "settings", so
        // it gets the plain profile seed and expects no version dialog.
        String name = test.getMethodName();
        return name.startsWith("j65") || name.startsWith("update") ? "/seeds/profile-update.json" : "/seeds/profile.json";
    }

    @Before
    public void login() {
        // The same token is used later by call(), so server reads see the data of the user who is
        // logged in.
        loginAs("tok-u1");
        UserBean user = new UserBean();
        user.setId("u1");
        AppHelper.putUser(user);
        // Clears any remembered APK path so each test starts without a downloaded file;
        // updateInstallsAnApk… sets its own path after this has run.
        AppHelper.putApk("");
        // Grants PermissionContract.PHOTO ahead of any screen that asks for it.
        shadowOf(app).grantPermissions(PermissionContract.PHOTO);
    }

    // ------------------------------------------------------------------ addresses

    @Test
    public void j52_settingsListsMyAddressesWithTheDefaultMarked() {
        // Rows are located by their detail-address text, a substring of the address line, so each
        // lookup lands on one seeded address.
        AddressActivity list = addresses();
        View a1 = row(list, "东华门街道1号");
        View a2 = row(list, "科技园南路8号");
        // The name line joins the name and the masked phone with two spaces, while the address
        // line separates province, city, district and detail with single spaces.
        assertEquals("张三  138****0001", text(a1, R.id.name_tv));
        assertEquals("北京市 北京市 东城区 东华门街道1号", text(a1, R.id.address_tv));
        // with_address_tv is the default marker: visible on the seeded default address and gone on
        // the other one.
        assertEquals(View.VISIBLE, a1.findViewById(R.id.with_address_tv).getVisibility());
        assertEquals(View.GONE, a2.findViewById(R.id.with_address_tv).getVisibility());
    }

    @Test
    public void j53_addAnAddressWithTheServersAreaPicker() {
        AddressActivity list = addresses();
        click(list, R.id.add_tv);
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        // Saving the empty form stops at the first check, the consignee, before any request is
        // made.
        click(edit, R.id.save_btn);
        assertEquals(app.getString(R.string.string_input_consignee_hint), toast());

        ((EditText) edit.findViewById(R.id.consignee_edt)).setText("王五");
        ((EditText) edit.findViewById(R.id.number_edt)).setText("13700000003");
        click(edit, R.id.area_ll);
        // Waits for the picker's title text, since the picker appears asynchronously after the
        // tap.
        waitUntil("area picker", () -> findText(edit.getWindow().getDecorView(), app.getString(R.string.string_location_str)) != null);
        // Confirming without scrolling accepts the picker's preselected area.
        click(findText(edit.getWindow().getDecorView(), app.getString(android.R.string.ok)));
        // On the editor the area is joined without spaces, unlike the spaced form in the list
        // rows.
        assertEquals("北京市北京市东城区", text(edit.getWindow().getDecorView(), R.id.area_tv));
        ((EditText) edit.findViewById(R.id.address_edt)).setText("王府井大街100号");
        click(edit, R.id.save_btn);

        // Saving goes through the server, and the editor only finishes once the save succeeds, so
        // the toast is checked after it.
        waitUntil("saved", edit::isFinishing);
        assertEquals(app.getString(R.string.string_save_success), toast());
        JsonObject saved = address("王府井大街100号");
        // The server record stores the picked area as a district id, which is how the choice is
        // verified beyond the label.
        assertEquals("110101", saved.get("district_id").getAsString());
        // The list reloads on return; the new row shows the masked form of the entered phone.
        waitUntil("list refreshed", () -> findText(list.findViewById(R.id.mRecyclerView), "王五  137****0003") != null);
    }

    @Test
    public void j54_editAnAddress() {
        AddressActivity list = addresses();
        EditAddressActivity edit = editRow(list, "科技园南路8号");
        assertEquals("李四", ((EditText) edit.findViewById(R.id.consignee_edt)).getText().toString());
        ((EditText) edit.findViewById(R.id.address_edt)).setText("科技园北路9号");
        // the area picker opened and cancelled keeps the address's own area
        click(edit, R.id.area_ll);
        waitUntil("area picker", () -> findText(edit.getWindow().getDecorView(), app.getString(R.string.string_location_str)) != null);
        // Cancelling the picker must leave the address's existing area in place; the district id
        // check below proves it.
        click(findText(edit.getWindow().getDecorView(), app.getString(android.R.string.cancel)));
        click(edit, R.id.save_btn);

        waitUntil("saved", edit::isFinishing);
        assertEquals("科技园北路9号", address("科技园北路9号").get("info").getAsString());
        // The district id is the one seeded for this address, so the cancel changed nothing.
        assertEquals("440305", address("科技园北路9号").get("district_id").getAsString());
        waitUntil("list refreshed", () -> findText(list.findViewById(R.id.mRecyclerView), "广东省 深圳市 南山区 科技园北路9号") != null);
    }

    @Test
    public void j55_makeAnotherAddressTheDefault() {
        AddressActivity list = addresses();
        EditAddressActivity edit = editRow(list, "科技园南路8号");
        // switch_btn toggles the default flag on the edited address before saving.
        click(edit, R.id.switch_btn);
        click(edit, R.id.save_btn);

        waitUntil("saved", edit::isFinishing);
        // Setting one address as default also clears the flag on the previous default on the
        // server.
        assertEquals("YES", address("科技园南路8号").get("isDefault").getAsString());
        assertEquals("NO", address("东华门街道1号").get("isDefault").getAsString());
        // The list reload is awaited through the new default's marker; only then is the old
        // default's marker checked.
        waitUntil("list refreshed", () -> {
            View row = rowOrNull(list.findViewById(R.id.mRecyclerView), "科技园南路8号");
            return row != null && row.findViewById(R.id.with_address_tv).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, row(list, "东华门街道1号").findViewById(R.id.with_address_tv).getVisibility());
    }

    @Test
    public void j56_deleteAnAddress() {
        AddressActivity list = addresses();
        EditAddressActivity edit = editRow(list, "科技园南路8号");
        click(edit, R.id.delete_btn);
        // Deleting asks first through a HintDialog on the editor's own fragment manager; right_rtv
        // is its confirming button.
        View dialog = dialog(edit.getSupportFragmentManager(), HintDialog.class);
        assertEquals(app.getString(R.string.string_sure_delete), text(dialog, R.id.hint_tv));
        click(dialog.findViewById(R.id.right_rtv));

        waitUntil("deleted", edit::isFinishing);
        assertEquals(app.getString(R.string.string_delete_success), toast());
        // address() returns null when no record on the first page has this detail text.
        assertNull(address("科技园南路8号"));
        // The deleted row is identified by its masked name line disappearing from the list.
        waitUntil("list refreshed", () -> findText(list.findViewById(R.id.mRecyclerView), "李四  139****0002") == null);
    }

    @Test
    public void j57_chooseTheAddressOfAnOrder() {
        OrderConfirmActivity confirm = orderToPay();
        AddressActivity list = orderAddresses(confirm);
        // Opened from an order, the list marks the order's current address with check_iv instead
        // of the default marker.
        assertEquals(View.VISIBLE, row(list, "东华门街道1号").findViewById(R.id.check_iv).getVisibility());
        click(row(list, "科技园南路8号").findViewById(R.id.item_ll));

        // Picking a row finishes the list at once, so no wait is needed before this check.
        assertTrue(list.isFinishing());
        // The confirmation screen shows the area and detail joined without spaces.
        waitUntil("order address changed", () -> findText(confirm.getWindow().getDecorView(), "广东省深圳市南山区科技园南路8号") != null);
        // Unlike the list, the confirmation screen shows the phone unmasked.
        assertEquals("李四  13900000002", text(confirm.getWindow().getDecorView(), R.id.name_tv));
    }

    // ------------------------------------------------------------------ points and coupons

    @Test
    public void j58_viewMyPointsAndCoupons() {
        IntegralActivity points = points();
        // The points balance loads asynchronously, so the seeded value of 60 is awaited rather
        // than asserted.
        waitUntil("points", () -> "60".equals(text(points.getWindow().getDecorView(), R.id.integral_tv)));
        // Page 0 lists owned coupons, page 1 coupons to redeem, page 2 expired ones.
        waitUntil("owned coupon", () -> findText(page(points, 0), "新人券") != null);
        select(points, 1);
        waitUntil("coupons to redeem", () -> findText(page(points, 1), "5元无门槛券") != null);
        select(points, 2);
        waitUntil("expired page", () -> page(points, 2) != null && page(points, 2).isShown());
        // The owned coupon must not leak onto the expired page.
        assertNull(findText(page(points, 2), "新人券"));
        // shown again, the owned page lists its coupon once
        select(points, 0);
        waitUntil("owned page again", () -> page(points, 0) != null && page(points, 0).isShown());
        // Showing the owned page a second time must not append its coupon again: exactly one item.
        assertEquals(1, ((RecyclerView) page(points, 0).findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void j59_redeemACouponWithPointsRefusedWhenShort() {
        IntegralActivity points = points();
        select(points, 1);
        waitUntil("coupons to redeem", () -> findText(page(points, 1), "5元无门槛券") != null);
        // A coupon priced above the balance is shown disabled with the not-enough label.
        TextView tooDear = row(page(points, 1), "满100减20").findViewById(R.id.use_tv);
        assertFalse(tooDear.isEnabled());
        assertEquals(app.getString(R.string.string_integral_not_enough), tooDear.getText().toString());

        click(row(page(points, 1), "5元无门槛券").findViewById(R.id.use_tv));
        // The redeem confirmation is looked up under the fragment whose type argument is 2, not by
        // pager position.
        View dialog = dialog(pageFragment(points, 2).getChildFragmentManager(), HintDialog.class);
        click(dialog.findViewById(R.id.right_rtv));
        waitUntil("redeemed", () -> "兑换成功".equals(toast()));
        // The balance falls from 60 to 10 after the redemption, and the server's user record is
        // checked to agree.
        waitUntil("points lowered", () -> "10".equals(text(points.getWindow().getDecorView(), R.id.integral_tv)));
        assertEquals(10, api("user/info").get("integral").getAsInt());
        // After redeeming, the owned page reloads and lists the new coupon.
        waitUntil("owned coupons reloaded", () -> findText(page(points, 0), "5元无门槛券") != null);
    }

    @Test
    public void j60_useACouponGoesToCreate() {
        IntegralActivity points = points();
        waitUntil("owned coupon", () -> findText(page(points, 0), "新人券") != null);
        TextView use = row(page(points, 0), "新人券").findViewById(R.id.use_tv);
        // Owned coupons offer use-now, which leads to the template centre.
        assertEquals(app.getString(R.string.string_use_now), use.getText().toString());
        click(use);
        next(points, TemplateCenterActivity.class);
    }

    // ------------------------------------------------------------------ settings and update

    @Test
    public void j63_clearTheCache() throws Exception {
        // A 4096-byte file is written into the cache first so there is something for clearing to
        // remove.
        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = settings();
        click(settings, R.id.clear_ll);
        assertEquals(app.getString(R.string.string_clear_success), toast());
        // After clearing, the cache label shows the zero size formatted through string_k.
        assertEquals(app.getString(R.string.string_k, 0), text(settings.getWindow().getDecorView(), R.id.cache_tv));
        // Clearing deletes the files themselves, not only the shown size.
        assertFalse(junk.exists());
    }

    @Test
    public void j64_readTheUserAgreementAndAboutUs() {
        SettingActivity settings = settings();
        click(settings, R.id.assignment_ll);
        WebDetailActivity agreement = next(settings, WebDetailActivity.class);
        assertEquals(app.getString(R.string.string_user_agreement), text(agreement.getWindow().getDecorView(), R.id.title_tv));
        // Both pages open WebDetailActivity with the seed's rich text passed in the richText
        // extra.
        assertEquals("<p>用户协议（示例）</p>", agreement.getIntent().getStringExtra("richText"));

        // The settings screen is still alive under the first web page, so its second item can be
        // tapped directly.
        click(settings, R.id.about_ll);
        WebDetailActivity about = next(settings, WebDetailActivity.class);
        assertEquals(app.getString(R.string.string_about_us), text(about.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("<p>关于我们（示例）</p>", about.getIntent().getStringExtra("richText"));
    }

    @Test
    public void j65_updateOnStartDownloadsTheApkAndInstallsIt() {
        MainActivity main = start(MainActivity.class);
        // The update seed makes the app offer a new version as soon as MainActivity starts.
        waitUntil("version dialog", () -> shown(main.getSupportFragmentManager(), VersionDialog.class) != null);
        View dialog = shown(main.getSupportFragmentManager(), VersionDialog.class).requireView();
        // later_tv gone means the dialog offers no way to postpone the update.
        assertEquals(View.GONE, dialog.findViewById(R.id.later_tv).getVisibility());
        click(dialog.findViewById(R.id.update_tv));

        // peekNextStartedActivity does not consume the intent, so the wait can poll until the
        // installer appears without losing it.
        waitUntil("installer started", () -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        // getNextStartedActivity then consumes the intent that was peeked.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getName().endsWith(".apk"));
        assertTrue(apk.length() > 0);
        // The downloaded file's path is remembered through AppHelper, which is what
        // updateInstallsAnApk… relies on.
        assertEquals(apk.getPath(), AppHelper.getApk());
    }

    // ------------------------------------------------------------------ sharing

    @Test
    public void j66_inviteFriendsByQqCountsTheShare() {
        MainActivity main = mine();
        // Progress reads done over target; the seed starts at 0 of 3.
        waitUntil("share task", () -> "0/3".equals(text(mineView(main), R.id.share_pb_tv)));
        click(mineView(main).findViewById(R.id.go_invite_tv));
        // The invite dialog belongs to the Mine fragment's child manager, not the activity's.
        FragmentManager fm = mineFragment(main).getChildFragmentManager();
        waitUntil("share dialog", () -> shown(fm, SimpleShareDialog.class) != null);
        click(shown(fm, SimpleShareDialog.class).requireView().findViewById(R.id.qq_tv));

        // Even though the share reports failure, the share is still counted, both on screen (1/3)
        // and on the server.
        assertEquals(app.getString(R.string.string_share_failed), toast());
        waitUntil("share counted", () -> "1/3".equals(text(mineView(main), R.id.share_pb_tv)));
        assertEquals(1, api("user/workSchedule").get("shareFinishedNum").getAsInt());
    }

    @Test
    public void j67_shareAWorkImageToWechat() {
        ShareActivity share = shareWork();
        // tappable returns the view for the id, so its label can be read as well as clicked.
        assertEquals("QQ", ((TextView) tappable(share, R.id.wx_share_qq)).getText().toString());
        // friend_share_tv is only checked to be tappable, not used.
        tappable(share, R.id.friend_share_tv);
        click(tappable(share, R.id.wx_share_tv));
        // Picking wx_share_tv closes the share screen right away.
        assertTrue(share.isFinishing());
    }

    @Test
    public void j68_shareAProductAsMiniProgramCard() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.mall_ct);
        WineProCenterActivity centre = next(main, WineProCenterActivity.class);
        // productPage returns null until the pager has an adapter with pages, so the wait keeps
        // polling until then.
        waitUntil("products", () -> findText(productPage(centre), "生日纪念酒") != null);
        click(itemOf(findText(productPage(centre), "生日纪念酒")).findViewById(R.id.mImageView));
        ProductDetailsActivity product = next(centre, ProductDetailsActivity.class);

        click(product, R.id.share_iv);
        FragmentManager fm = product.getSupportFragmentManager();
        // shownAny is used here and only requires the dialog to be added with a view.
        waitUntil("share dialog", () -> shownAny(fm, ShareWxDialog.class) != null);
        DialogFragment dialog = shownAny(fm, ShareWxDialog.class);
        click(dialog.requireView().findViewById(R.id.wx_tv));
        // Picking wx_tv dismisses the dialog, which is awaited through its removal.
        waitUntil("dialog closed", () -> shownAny(fm, ShareWxDialog.class) == null);
    }

    @Test
    public void j69_shareTheEnterprisePage() {
        MainActivity main = mine();
        click(mineView(main).findViewById(R.id.customize_ct));
        EnGrWebActivity page = next(main, EnGrWebActivity.class);
        click(page, R.id.share_iv);
        waitUntil("share dialog", () -> shown(page.getSupportFragmentManager(), SimpleShareDialog.class) != null);
        click(shown(page.getSupportFragmentManager(), SimpleShareDialog.class).requireView().findViewById(R.id.qq_tv));
        // As in j66, the qq_tv option ends with the share-failed toast.
        assertEquals(app.getString(R.string.string_share_failed), toast());
        waitUntil("dialog closed", () -> shown(page.getSupportFragmentManager(), SimpleShareDialog.class) == null);
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void addressFormChecksEachFieldInTurn() {
        // as AddressActivity's add button starts it: a bundle without an address
        EditAddressActivity edit = start(EditAddressActivity.class, new Intent().putExtra("bundle", new android.os.Bundle()).putExtra("originId", ""));
        ((EditText) edit.findViewById(R.id.consignee_edt)).setText("王五");
        // Each save reports only the first failing field, so fields are filled one at a time in
        // the order the form checks them.
        click(edit, R.id.save_btn);
        assertEquals(app.getString(R.string.string_consignee_number_input_hint), toast());
        ((EditText) edit.findViewById(R.id.number_edt)).setText("1370000");
        click(edit, R.id.save_btn);
        // A seven-digit number fails the phone format check; the eleven-digit one below passes.
        assertEquals(app.getString(R.string.validate_phone_hint), toast());
        ((EditText) edit.findViewById(R.id.number_edt)).setText("13700000003");
        click(edit, R.id.save_btn);
        assertEquals(app.getString(R.string.string_area_hint), toast());

        click(edit, R.id.area_ll);
        // Here the picker is awaited through its OK button rather than its title.
        waitUntil("area picker", () -> findText(edit.getWindow().getDecorView(), app.getString(android.R.string.ok)) != null);
        click(findText(edit.getWindow().getDecorView(), app.getString(android.R.string.ok)));
        click(edit, R.id.save_btn);
        assertEquals(app.getString(R.string.string_input_detail_address_hint), toast());
        ((EditText) edit.findViewById(R.id.address_edt)).setText("1号楼");
        click(edit, R.id.save_btn);
        // With a detail text entered, the form still refuses with the detail-address notice.
        assertEquals(app.getString(R.string.string_detail_address_info_notice), toast());

        // No save succeeded: the editor stays open and the server still holds only the two seeded
        // addresses.
        assertFalse(edit.isFinishing());
        assertEquals(2, apiArray("userAddress/list?page=1").size());
    }

    @Test
    public void deletingTheOrdersAddressClearsItOnTheOrder() {
        OrderConfirmActivity confirm = orderToPay();
        AddressActivity list = orderAddresses(confirm);
        EditAddressActivity edit = editRow(list, "东华门街道1号");
        click(edit, R.id.delete_btn);
        // The same confirm flow as j56, but on the address the order is using.
        click(dialog(edit.getSupportFragmentManager(), HintDialog.class).findViewById(R.id.right_rtv));

        waitUntil("deleted", edit::isFinishing);
        // The order drops the deleted address: no_address_ct is shown and the address text is
        // emptied.
        waitUntil("order without address", () -> confirm.findViewById(R.id.no_address_ct).getVisibility() == View.VISIBLE);
        assertEquals("", text(confirm.getWindow().getDecorView(), R.id.address_tv));
        click(confirm, R.id.confirm_submit);
        // Submitting without an address is refused with the no-address toast.
        assertEquals(app.getString(R.string.string_no_address), toast());
    }

    @Test
    public void updateInstallsAnApkOfThatVersionAlreadyDownloaded() throws Exception {
        // A file is placed under a cache subdirectory and its path recorded, as if downloaded
        // earlier.
        File saved = new File(app.getCacheDir(), "earlier/tule.apk");
        saved.getParentFile().mkdirs();
        // The APK is fetched directly from the test server with OkHttp, outside the app.
        try (Response apk = new OkHttpClient().newCall(new Request.Builder().url(server.getImagesUrl() + "files/tule-1.3.5.apk").build()).execute();
             FileOutputStream out = new FileOutputStream(saved)) {
            out.write(apk.body().bytes());
        }
        AppHelper.putApk(saved.getPath());

        MainActivity main = start(MainActivity.class);
        waitUntil("version dialog", () -> shown(main.getSupportFragmentManager(), VersionDialog.class) != null);
        click(shown(main.getSupportFragmentManager(), VersionDialog.class).requireView().findViewById(R.id.update_tv));
        // The install intent is read right after the click with no wait.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is pointed at the earlier file rather than a new download.
        assertEquals(saved.getPath(), install.getData().getPath());
    }

    @Test
    public void settingsUpdateWhenTheAppIsNewestOnlySaysSo() {
        SettingActivity settings = settings();
        // new_version_tv going GONE shows the version check has finished and found nothing newer.
        waitUntil("version checked", () -> settings.findViewById(R.id.new_version_tv).getVisibility() == View.GONE);
        click(settings, R.id.update_ll);
        assertEquals(app.getString(R.string.string_current_is_new), toast());
        // Only a toast appears; no VersionDialog is added.
        assertNull(shown(settings.getSupportFragmentManager(), VersionDialog.class));
    }

    @Test
    public void workImageToQqIsDownloadedAndHandedToQq() {
        // ShareActivity is started straight from a totalPath extra pointing at a catalog image on
        // the test server.
        ShareActivity share = start(ShareActivity.class, new Intent().putExtra("totalPath", server.getImagesUrl() + "catalog/w1.png"));
        waitForPoster(share);
        click(share, R.id.wx_share_qq);
        waitUntil("handed on", share::isFinishing);
        Intent qq = shadowOf(app).getNextStartedActivity();
        // The share is an ACTION_SEND intent aimed at the package below, with the image passed in
        // EXTRA_STREAM.
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq", qq.getComponent().getPackageName());
        assertNotNull(qq.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // ------------------------------------------------------------------ paths

    private MainActivity mine() {
        MainActivity main = start(MainActivity.class);
        // tb4 is the bottom tab that opens the Mine page.
        click(main, R.id.tb4);
        // Waits until the seeded user's name appears, so the user info has loaded before callers
        // read the page.
        waitUntil("user loaded", () -> text(mineView(main), R.id.name_tv).contains("测试用户"));
        return main;
    }

    private SettingActivity settings() {
        MainActivity main = mine();
        // Waits for share_content_tv to contain "5", so the system info has loaded before settings
        // is opened.
        waitUntil("system info", () -> text(mineView(main), R.id.share_content_tv).contains("5"));
        click(mineView(main).findViewById(R.id.settings_iv));
        return next(main, SettingActivity.class);
    }

    private AddressActivity addresses() {
        SettingActivity settings = settings();
        click(settings, R.id.address_ll);
        AddressActivity list = next(settings, AddressActivity.class);
        // Waits for the second seeded address's name line, so both rows are bound before tests
        // look them up.
        waitUntil("addresses", () -> findText(list.findViewById(R.id.mRecyclerView), "李四  139****0002") != null);
        return list;
    }

    /** J49's path: Mine, the orders waiting for payment, "pay": the order's confirmation with its address. */
    private OrderConfirmActivity orderToPay() {
        MainActivity main = mine();
        click(mineView(main).findViewById(R.id.pay_waiting_tv));
        MyCustomizeActivity orders = next(main, MyCustomizeActivity.class);
        // The orders list may hold go_pay_tv buttons that are not shown, so findView takes the
        // first VISIBLE one.
        waitUntil("order listed", () -> findView(orders.getWindow().getDecorView(), R.id.go_pay_tv, View.VISIBLE) != null);
        click(findView(orders.getWindow().getDecorView(), R.id.go_pay_tv, View.VISIBLE));
        OrderConfirmActivity confirm = next(orders, OrderConfirmActivity.class);
        // Returns only once the order shows its seeded default address.
        waitUntil("order address", () -> findText(confirm.getWindow().getDecorView(), "北京市北京市东城区东华门街道1号") != null);
        return confirm;
    }

    private AddressActivity orderAddresses(OrderConfirmActivity confirm) {
        click(confirm, R.id.address_ll);
        // Opened from the order, the list is in choosing mode, which j57 relies on.
        AddressActivity list = next(confirm, AddressActivity.class);
        waitUntil("addresses", () -> findText(list.findViewById(R.id.mRecyclerView), "李四  139****0002") != null);
        return list;
    }

    private EditAddressActivity editRow(AddressActivity list, String info) {
        // edit_rl is the row's edit control; tapping elsewhere on the row chooses it instead in
        // order mode.
        click(row(list, info).findViewById(R.id.edit_rl));
        return next(list, EditAddressActivity.class);
    }

    private IntegralActivity points() {
        MainActivity main = mine();
        // integral_ct on the Mine page opens the points screen.
        click(mineView(main).findViewById(R.id.integral_ct));
        return next(main, IntegralActivity.class);
    }

    /** The poster the server composed is shown (its loading placeholder replaces the layout's image). */
    private static void waitForPoster(ShareActivity share) {
        // The lookup happens once; the wait then polls this one ImageView.
        android.widget.ImageView poster = share.findViewById(R.id.mImageView);
        // getCreatedFromResId on the shadow tells the placeholder apart from a loaded image.
        waitUntil("poster", () -> poster.getDrawable() != null
                && shadowOf(poster.getDrawable()).getCreatedFromResId() != R.drawable.ph_image);
    }

    private ShareActivity shareWork() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.creative_ct);
        MyWorksActivity works = next(main, MyWorksActivity.class);
        // The seeded work's title is awaited before its row is tapped.
        waitUntil("works", () -> findText(works.findViewById(R.id.mRecyclerView), "我的作品") != null);
        click(itemOf(findText(works.findViewById(R.id.mRecyclerView), "我的作品")));
        MyWorkDetailActivity work = next(works, MyWorkDetailActivity.class);
        // The detail screen loads the work before its share button is used.
        waitUntil("work loaded", () -> findText(work.getWindow().getDecorView(), "我的作品") != null);
        click(work, R.id.share_iv);
        ShareActivity share = next(work, ShareActivity.class);
        waitForPoster(share);
        return share;
    }

    // ------------------------------------------------------------------ helpers

    private static Fragment mineFragment(MainActivity main) {
        // Searches only the activity's top-level fragments; throws AssertionError if the Mine page
        // has not been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalreno.tule.ui.fragment.MineFragment) return f;
        }
        throw new AssertionError("no Mine page");
    }

    /** The first page (hot products) of the product centre. */
    private static View productPage(WineProCenterActivity centre) {
        androidx.viewpager.widget.ViewPager pager = centre.findViewById(R.id.mViewPager);
        // Returns null before an adapter is set or while it has no pages, so callers waiting on it
        // keep polling instead of failing.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) return null;
        // instantiateItem returns the page's fragment, creating it if needed.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        // finishUpdate closes the update round opened by instantiateItem, as the PagerAdapter
        // contract requires.
        pager.getAdapter().finishUpdate(pager);
        // The fragment's view can still be null before it is created; findText then has no tree to
        // search.
        return f.getView();
    }

    /** The page of the points screen's pager at the position, as shown. */
    private static View page(IntegralActivity points, int position) {
        // ViewPager2's first child is its internal RecyclerView, which holds the pages as items.
        RecyclerView pages = (RecyclerView) ((ViewPager2) points.findViewById(R.id.mViewPager)).getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
        // A position not laid out yet has no holder, so this returns null, and callers check for
        // that.
        return holder == null ? null : holder.itemView;
    }

    private static Fragment pageFragment(IntegralActivity points, int type) {
        for (Fragment f : points.getSupportFragmentManager().getFragments()) {
            // The -1 default means fragments without a type argument never match a type of 0 or
            // more.
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type) return f;
        }
        // Fails the test rather than returning null when no fragment has the type.
        throw new AssertionError("no coupon page " + type);
    }

    private static void select(IntegralActivity points, int position) {
        // The TabLayout's first child is the strip of tab views; the tab at the position is
        // clicked.
        click(((ViewGroup) ((ViewGroup) points.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(position));
    }

    private static DialogFragment shownAny(FragmentManager fm, Class<? extends DialogFragment> cls) {
        // Returns the first matching fragment that is added and has created its view, otherwise
        // null.
        for (Fragment f : fm.getFragments()) if (cls.isInstance(f) && f.isAdded() && f.getView() != null) return (DialogFragment) f;
        return null;
    }

    /** The list row holding the text. */
    private static View row(Activity activity, String text) {
        // Searches the activity's mRecyclerView; fails the test when no row matches.
        return row(activity.findViewById(R.id.mRecyclerView), text);
    }

    private static View row(View list, String text) {
        // Fails with a message naming the text, rather than returning null as rowOrNull does.
        View row = rowOrNull(list, text);
        assertNotNull("no row with " + text, row);
        return row;
    }

    private static View rowOrNull(View list, String text) {
        for (View v : texts(list)) {
            // Matches by substring on the first TextView in depth-first order and returns its
            // enclosing list item through itemOf.
            if (((TextView) v).getText().toString().contains(text)) return itemOf(v);
        }
        return null;
    }

    private static java.util.List<View> texts(View root) {
        java.util.List<View> out = new java.util.ArrayList<>();
        // The root itself is included, and views are collected whatever their visibility.
        if (root instanceof TextView) out.add(root);
        if (root instanceof ViewGroup) {
            // Children are visited in index order, giving a pre-order depth-first list.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private static View findView(View root, int id, int visibility) {
        // Matches id and exact visibility together, so a hidden view with the id is skipped and
        // the search goes on.
        if (root.getId() == id && root.getVisibility() == visibility) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), id, visibility);
                // The first match in pre-order wins.
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonObject address(String info) {
        // Only the first page of the list is fetched; matching is by exact equality on info.
        for (JsonElement e : apiArray("userAddress/list?page=1")) {
            if (info.equals(e.getAsJsonObject().get("info").getAsString())) return e.getAsJsonObject();
        }
        // Null when absent, which j56 asserts after deleting.
        return null;
    }

    private com.google.gson.JsonArray apiArray(String path) {
        // Gson's getAsJsonArray throws IllegalStateException if the body is not an array.
        return call(path).getAsJsonArray();
    }

    private JsonObject api(String path) {
        // Likewise getAsJsonObject throws IllegalStateException when the body is not an object.
        return call(path).getAsJsonObject();
    }

    /** GET on the stand-in as u1; the reply's body. */
    private JsonElement call(String path) {
        // Uses the same token as login(), so reads see u1's data.
        return body("tok-u1", path);
    }
}
