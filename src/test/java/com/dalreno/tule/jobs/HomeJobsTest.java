/*
 * Drives the home, template-centre, editor, 3D model-centre and web-page flows end to end under
 * Robolectric, starting from MainActivity after the login seeded in loggedIn. Checks cover
 * screens, toasts, started intents and the server's answers. Lists are paged through their refresh
 * layout (pullUp, pullDown, assertNoMore), and settle advances the main looper in fixed steps so
 * that layout and animations finish before views are read. Dialogs are searched for by class
 * through the whole fragment tree, and started also catches screens that the app opens through the
 * application context. Template taps lead through a notice dialog to the editor (throughNotice),
 * whose result editorSaves then hands back as the page would.
 */
package com.dalreno.tule.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalreno.tule.AppRun;
import com.dalreno.tule.R;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.js.CreativeJsBridge;
import com.dalreno.tule.js.ModelCenterJsBridge;
import com.dalreno.tule.ui.activity.CreativeWebActivity;
import com.dalreno.tule.ui.activity.MainActivity;
import com.dalreno.tule.ui.activity.ModelCenterActivity;
import com.dalreno.tule.ui.activity.SaveReviewActivity;
import com.dalreno.tule.ui.activity.TemplateCenterActivity;
import com.dalreno.tule.ui.activity.WebDetailActivity;
import com.dalreno.tule.ui.activity.WineProCenterActivity;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.dialog.NewCouponsDialog;
import com.dalreno.tule.ui.fragment.MainFragment;
import com.dalreno.tule.ui.fragment.TemplateCenterFragment;
import com.dalreno.tule.ui.fragment.TemplateListFragment;
import com.dalreno.tule.util.PermissionContract;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/**
 * The home jobs from the app's start (MainActivity with a seeded login) against the backend stand-in: the home page
 * (J13), banners (J14), the template centre (J15), creating a work in the online editor (J16), its preview and new
 * coupon (J17), the 3D model centre (J35), web detail pages (J71). The editor and 3D pages are web pages: a test does
 * the page's part, a call of the bridge object the app registered as "JSBridge", on a thread of its own as the
 * WebView's JS thread would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest extends AppRun {

    @Override
    protected String seed() {
        // The tests rely on this fixture's templates, banners, tabs, contest gm1 and the user
        // template ut1.
        return "/seeds/home.json";
    }

    @Before
    public void loggedIn() {
        // what a login leaves behind: the token and the user
        loginAs("tok-h1");
        // The nickname is part of the login data the editor needs.
        // templateTapWithoutCompleteLoginDataGoesBackToLogin blanks it to make that data
        // incomplete.
        UserBean user = new UserBean();
        user.setId("u1");
        user.setNickname("小明");
        AppHelper.putUser(user);
        // Starting with the flag off means j17 sees only the coupon that saving a work brings.
        TuLeApp.setHasNewCoupon(false);
        // Granting the photo permission up front keeps the permission prompt out of the flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionContract.PHOTO);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void j13_homeShowsSettingsBannersTabsAndPagedTemplates() {
        MainActivity main = start(MainActivity.class);
        MainFragment home = home(main);
        // The home page shows three tabs and three banners from the fixture.
        waitUntil("tabs", () -> home.titleRv.getAdapter().getItemCount() == 3);
        assertTabsShow(home.titleRv);
        assertEquals("记录每一个值得纪念的时刻", home.nameTv.getText().toString());
        assertEquals(3, home.topViewPager.getAdapter().getCount());
        // the hot tab: a full first page of 15, the rest on pulling up
        TemplateListFragment hot = page(home.mViewPager, TemplateListFragment.class);
        // Every list count here is templates plus one footer row: 15 + 1 for the first page.
        waitUntil("first page", () -> hot.mRecyclerView.getAdapter().getItemCount() == 15 + 1);
        assertTrue(pullUp(hot));
        // The second page adds 2, for 17 templates. Scrolling to position 17, the footer's
        // position, lays the footer out for assertNoMore.
        waitUntil("second page", () -> hot.mRecyclerView.getAdapter().getItemCount() == 17 + 1);
        hot.mRecyclerView.scrollToPosition(17);
        assertNoMore(hot.mRecyclerView, hot);
        // pulling the page down reloads tabs and the shown list from its first page
        Object tabsBefore = home.mViewPager.getAdapter();
        pullDown(home);
        waitUntil("tabs reloaded", () -> home.mViewPager.getAdapter() != tabsBefore);
        waitUntil("list reloaded", () -> hot.mRecyclerView.getAdapter().getItemCount() == 15 + 1);
        // Settling and then counting again shows that no further page was appended after the
        // reload.
        settle();
        assertEquals(15 + 1, hot.mRecyclerView.getAdapter().getItemCount());

        // Tapping the "婚庆" tab moves the pager to index 2, where the tabs must still be fully laid
        // out. That page holds one template.
        click(tab(home.titleRv, "婚庆"));
        assertEquals(2, home.mViewPager.getCurrentItem());
        assertTabsShow(home.titleRv);
        TemplateListFragment weddings = page(home.mViewPager, TemplateListFragment.class);
        waitUntil("theme page", () -> weddings.mRecyclerView.getAdapter().getItemCount() == 1 + 1);
    }

    @Test
    public void j14_bannersOpenTheirPageOrLink() {
        MainActivity main = start(MainActivity.class);
        MainFragment home = home(main);
        waitUntil("banners", () -> home.topViewPager.getAdapter() != null && home.topViewPager.getAdapter().getCount() == 3);

        // Banner 0 opens the product centre, while banner 2 opens the server's article.html.
        // Unlike banner 1 in j71, banner 2 has no join button.
        click(banner(home, 0));
        next(main, WineProCenterActivity.class);

        click(banner(home, 2));
        WebDetailActivity article = next(main, WebDetailActivity.class);
        assertEquals(server.getBaseUrl() + "article.html", shadowOf(inner(article.mWebView)).getLastLoadedUrl());
        assertEquals(View.GONE, article.findViewById(R.id.join_tv).getVisibility());
    }

    @Test
    public void j15_viewMoreOpensTheTemplateCentreAtTheTab() {
        MainActivity main = start(MainActivity.class);
        MainFragment home = home(main);
        waitUntil("tabs", () -> home.titleRv.getAdapter().getItemCount() == 3);
        // The selected tab carries over: view_more_tv opens the template centre at the same tab,
        // index 1.
        click(tab(home.titleRv, "生日"));
        click(main.findViewById(R.id.view_more_tv));

        TemplateCenterActivity centre = next(main, TemplateCenterActivity.class);
        waitUntil("tabs", () -> centre.mViewPager.getAdapter() != null);
        assertEquals(1, centre.mViewPager.getCurrentItem());
        TemplateCenterFragment birthdays = page(centre.mViewPager, TemplateCenterFragment.class);
        waitUntil("first page", () -> birthdays.mRecyclerView.getAdapter().getItemCount() == 15 + 1);
        assertTrue(pullUp(birthdays));
        // This tab holds 16 templates: 15 on the first page and 1 on the second.
        waitUntil("second page", () -> birthdays.mRecyclerView.getAdapter().getItemCount() == 16 + 1);
        birthdays.mRecyclerView.scrollToPosition(16);
        assertNoMore(birthdays.mRecyclerView, birthdays);
        // A pull-down resets the list to its first page of 15.
        pullDown(birthdays);
        waitUntil("reloaded from page 1", () -> birthdays.mRecyclerView.getAdapter().getItemCount() == 15 + 1);
    }

    @Test
    public void j16_templateOpensTheEditorAndItsImageIsSavedAsAWork() {
        MainActivity main = start(MainActivity.class);
        CreativeWebActivity editor = editorFromHome(main);
        String url = shadowOf(inner(editor.mWebView)).getLastLoadedUrl();
        // The URL carries the template id 2001 and a login code. Only the prefix up to the start
        // of the login code's value is compared.
        assertTrue(url, url.startsWith("http://image-processing.example?id=2001&coop_id=12931&method=official&loginCode=lc_"));
        // Tapping the template stores its bottle size in TuLeApp.
        assertEquals("bs1", TuLeApp.getBottleSizeId());

        editorSaves(editor, "ut1", "2001", "made.png");
        SaveReviewActivity review = waitForNext(editor, SaveReviewActivity.class);
        // The new work is first on page 1. It takes the template's name and the image URL the page
        // sent.
        JsonObject work = api("works/list?pageNo=1").getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("生日1", work.get("capsuleName").getAsString());
        assertEquals(server.getImagesUrl() + "catalog/made.png", work.get("workImage").getAsString());
        assertNotNull(review);
    }

    @Test
    public void j17_theSavedWorkIsPreviewedWithTheNewCoupon() {
        MainActivity main = start(MainActivity.class);
        CreativeWebActivity editor = editorFromHome(main);
        editorSaves(editor, "ut1", "2001", "made.png");
        SaveReviewActivity review = waitForNext(editor, SaveReviewActivity.class);

        // After saving, the review screen shows NewCouponsDialog. Taking the coupon toasts
        // string_take_success and clears hasNewCoupon.
        DialogFragment coupon = dialog(review, NewCouponsDialog.class);
        assertEquals("10.00", ((TextView) coupon.requireView().findViewById(R.id.price_tv)).getText().toString());
        click(coupon.requireView().findViewById(R.id.get_tv));
        assertEquals(review.getString(R.string.string_take_success), ShadowToast.getTextOfLatestToast());
        assertFalse(TuLeApp.hasNewCoupon);

        // review_ll opens the 3D view with the saved image in its URL.
        click(review.findViewById(R.id.review_ll));
        ModelCenterActivity model = waitForNext(review, ModelCenterActivity.class);
        assertTrue(shadowOf(inner(model.mWebView)).getLastLoadedUrl().contains("url=" + server.getImagesUrl() + "catalog/made.png"));
    }

    @Test
    public void j35_theModelCentreCreatesAndEditsAWorkThroughItsPage() {
        MainActivity main = start(MainActivity.class);
        // This waits for the editor login data before opening 3D, because the flow from the model
        // centre ends in the editor.
        waitUntil("editor login data", () -> KeyWordsHelper.checkTuLoginMap(main));
        click(main.findViewById(R.id.bg_3d_iv));
        ModelCenterActivity model = next(main, ModelCenterActivity.class);
        assertEquals(KeyWordsHelper.getModelCenterHome(), shadowOf(inner(model.mWebView)).getLastLoadedUrl());

        // the page: "create" with the bottle chosen on it
        ModelCenterJsBridge page = (ModelCenterJsBridge) shadowOf(inner(model.mWebView)).getJavascriptInterface("JSBridge");
        // imageCreate carries the bottle chosen on the page. "bs2" is later found as the new
        // work's bottleSizeId.
        onJsThread(() -> page.imageCreate("bs2", "bt2"));
        TemplateCenterActivity centre = waitForNext(model, TemplateCenterActivity.class);
        TemplateCenterFragment hot = page(centre.mViewPager, TemplateCenterFragment.class);
        waitUntil("templates", () -> hot.mRecyclerView.getAdapter().getItemCount() > 1);
        // Settling lays out the list's children, so getChildAt(0) is not null.
        settle();
        click(hot.mRecyclerView.getChildAt(0).findViewById(R.id.mImageView));
        CreativeWebActivity editor = throughNotice(centre);
        editorSaves(editor, "ut1", "2001", "made.png");

        // back in the model centre with the new work on the bottle chosen
        ModelCenterActivity withWork = waitForNext(editor, ModelCenterActivity.class);
        JsonObject work = api("works/list?pageNo=1").getAsJsonArray("records").get(0).getAsJsonObject();
        String id = work.get("id").getAsString();
        // replaceAll cuts the expected URL at "bottleSizeId=", so everything before that parameter
        // must match as a prefix.
        assertTrue(shadowOf(inner(withWork.mWebView)).getLastLoadedUrl().startsWith(
                KeyWordsHelper.getModelCenterDefault(server.getImagesUrl() + "catalog/made.png", id).replaceAll("bottleSizeId=.*", "")));
        assertEquals("bs2", api("capsule/get?id=" + id).get("bottleSizeId").getAsString());

        // the page: "edit" the work, which is saved over the same work
        ModelCenterJsBridge page2 = (ModelCenterJsBridge) shadowOf(inner(withWork.mWebView)).getJavascriptInterface("JSBridge");
        // The page sends "undefined" for both values. The app still opens the editor on the work's
        // user template ut1 with method=user.
        onJsThread(() -> page2.imageEdit("undefined", "undefined"));
        CreativeWebActivity edit = throughNotice(withWork);
        assertTrue(shadowOf(inner(edit.mWebView)).getLastLoadedUrl().contains("?id=ut1&coop_id=12931&method=user&"));
        editorSaves(edit, "ut1", "2001", "made2.png");
        ModelCenterActivity edited = waitForNext(edit, ModelCenterActivity.class);
        // Saving the edit replaces the earlier model centre and overwrites the same work, so one
        // work remains, now with made2.png.
        assertTrue(withWork.isFinishing());
        assertEquals(1, api("works/list?pageNo=1").getAsJsonArray("records").size());
        assertEquals(server.getImagesUrl() + "catalog/made2.png", api("capsule/get?id=" + id).get("workImage").getAsString());

        ModelCenterJsBridge page3 = (ModelCenterJsBridge) shadowOf(inner(edited.mWebView)).getJavascriptInterface("JSBridge");
        // modelReturn closes the model centre, and idle runs what the bridge call posted to the
        // main looper.
        onJsThread(page3::modelReturn);
        idle();
        assertTrue(edited.isFinishing());
    }

    @Test
    public void j71_activityPageShowsItsTextAndJoins() {
        MainActivity main = start(MainActivity.class);
        MainFragment home = home(main);
        waitUntil("banners", () -> home.topViewPager.getAdapter() != null && home.topViewPager.getAdapter().getCount() == 3);
        // Banner 1 is an activity page. Its HTML is loaded as data, and its join button leads to
        // the template centre.
        click(banner(home, 1));

        WebDetailActivity detail = waitForNext(main, WebDetailActivity.class);
        assertEquals("春季创作活动", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(shadowOf(inner(detail.mWebView)).getLastLoadDataWithBaseURL().data.contains("参加春季挑战赛"));
        TextView join = detail.findViewById(R.id.join_tv);
        assertEquals("去参加", join.getText().toString());
        click(join);
        next(detail, TemplateCenterActivity.class);
    }

    // ------------------------------------------------------------------ rules, branches, errors

    @Test
    public void templateTapWithoutCompleteLoginDataGoesBackToLogin() {
        UserBean user = AppHelper.getUser();
        // A blank nickname leaves the editor login data incomplete.
        user.setNickname("");
        AppHelper.putUser(user);
        MainActivity main = start(MainActivity.class);
        // Waiting until the sign is stored means the tap is refused for the nickname, not for a
        // sign that has not arrived yet.
        waitUntil("sign stored", () -> AppHelper.getCoop().getSign() != null);
        TemplateListFragment hot = page(home(main).mViewPager, TemplateListFragment.class);
        waitUntil("templates", () -> hot.mRecyclerView.getAdapter().getItemCount() > 1);
        settle();
        click(hot.mRecyclerView.getChildAt(0).findViewById(R.id.mImageView));

        // The refusal toasts string_get_login_map_failed, starts GuideActivity with defaultLogin
        // true and finishes main.
        assertEquals(main.getString(R.string.string_get_login_map_failed), ShadowToast.getTextOfLatestToast());
        Intent login = started(main);
        assertEquals(com.dalreno.tule.ui.activity.GuideActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("defaultLogin", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void editorLoginRefusedGoesBackToLogin() {
        MainActivity main = start(MainActivity.class);
        waitUntil("editor login data", () -> KeyWordsHelper.checkTuLoginMap(main));
        // a sign the editor service no longer takes
        com.prirara.lib_commom.entity.CooperationBean coop = AppHelper.getCoop();
        // The first character of the stored sign is flipped between '0' and '1' and the rest is
        // kept, so the stored sign no longer matches.
        coop.setSign((coop.getSign().startsWith("0") ? "1" : "0") + coop.getSign().substring(1));
        AppHelper.putCoop(coop);
        TemplateListFragment hot = page(home(main).mViewPager, TemplateListFragment.class);
        waitUntil("templates", () -> hot.mRecyclerView.getAdapter().getItemCount() > 1);
        settle();
        click(hot.mRecyclerView.getChildAt(0).findViewById(R.id.mImageView));

        // The editor service's refusal starts GuideActivity, finishes main and toasts the failure.
        assertEquals(com.dalreno.tule.ui.activity.GuideActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("图帮主登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorResultForAContestIsEnteredAndItsEntryOpens() {
        MainActivity main = start(MainActivity.class);
        waitUntil("editor login data", () -> KeyWordsHelper.checkTuLoginMap(main));
        // the template centre as a contest opens it (its "join with a new work")
        TemplateCenterActivity.startThis(main, 0, "gm1", false, false);
        TemplateCenterActivity centre = next(main, TemplateCenterActivity.class);
        TemplateCenterFragment hot = page(centre.mViewPager, TemplateCenterFragment.class);
        waitUntil("templates", () -> hot.mRecyclerView.getAdapter().getItemCount() > 1);
        settle();
        click(hot.mRecyclerView.getChildAt(0).findViewById(R.id.mImageView));
        CreativeWebActivity editor = throughNotice(centre);
        editorSaves(editor, "ut1", "2001", "made.png");

        // The saved work is entered into gm1, and the entry's detail is started with gm1 and a
        // non-empty workId.
        Intent entry = started(editor);
        assertEquals(com.dalreno.tule.ui.activity.GameWorkDetailActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("gm1", entry.getStringExtra("gameId"));
        assertFalse(entry.getStringExtra("workId").isEmpty());
        // This toast has a custom view, so its text is read from toast_message instead of through
        // getTextOfLatestToast.
        assertEquals("参赛成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString());
        // The work is marked isEntry "YES" on the server.
        assertEquals("YES", api("works/list?pageNo=1").getAsJsonArray("records").get(0).getAsJsonObject().get("isEntry").getAsString());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void unreadableEditorResultIsToldAndNothingIsSaved() {
        MainActivity main = start(MainActivity.class);
        CreativeWebActivity editor = editorFromHome(main);
        CreativeJsBridge bridge = (CreativeJsBridge) shadowOf(inner(editor.mWebView)).getJavascriptInterface("JSBridge");
        // Taking the count first means the check below counts only the toasts of this one call.
        int toasts = ShadowToast.shownToastCount();
        // The JSON is cut short, so it cannot be parsed.
        onJsThread(() -> bridge.imageToApp("{\"imgUrl\":"));
        settle();
        // the parse error, then the data the page sent
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("{\"imgUrl\":", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api("works/list?pageNo=1").getAsJsonArray("records").size());
        // Nothing is saved and the editor stays open for another try.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void leavingTheEditorAsksFirst() {
        MainActivity main = start(MainActivity.class);
        CreativeWebActivity editor = editorFromHome(main);
        CreativeJsBridge bridge = (CreativeJsBridge) shadowOf(inner(editor.mWebView)).getJavascriptInterface("JSBridge");
        // appGoBack from the page asks first through HintDialog. Only confirming with right_rtv
        // closes the editor.
        onJsThread(bridge::appGoBack);
        DialogFragment ask = dialog(editor, HintDialog.class);
        assertEquals(editor.getString(R.string.exit_without_save), ((TextView) ask.requireView().findViewById(R.id.title_tv)).getText().toString());
        assertFalse(editor.isFinishing());
        click(ask.requireView().findViewById(R.id.right_rtv));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void homeWithoutTheServerTellsTheErrorAndHasNoMoreTemplates() {
        // With the server stopped before the start, every request fails.
        server.stop();
        MainActivity main = start(MainActivity.class);
        waitUntil("network error told", () -> ShadowToast.getTextOfLatestToast() != null);
        settle();
        // With no templates loaded, view_more_tv only toasts string_no_more_templates and the app
        // stays on the home page.
        click(main.findViewById(R.id.view_more_tv));
        assertEquals(main.getString(R.string.string_no_more_templates), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The intent of the next activity started from the screen (or through the application's context). */
    private static Intent started(Activity from) {
        // Both shadows are checked, because some screens are started through the application's
        // context instead of the activity.
        waitUntil("an activity started", () -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(from.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so a second call of started yields
        // the next start, not the same one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(from.getApplication()).getNextStartedActivity();
    }

    /** Taps the first template of the home hot tab and goes through the notice to the editor. */
    private CreativeWebActivity editorFromHome(MainActivity main) {
        waitUntil("editor login data", () -> KeyWordsHelper.checkTuLoginMap(main));
        MainFragment home = home(main);
        waitUntil("tabs", () -> home.mViewPager.getAdapter() != null);
        TemplateListFragment hot = page(home.mViewPager, TemplateListFragment.class);
        waitUntil("templates", () -> hot.mRecyclerView.getAdapter().getItemCount() > 1);
        // The first template's image is tapped once the hot tab has more rows than its footer.
        click(hot.mRecyclerView.getChildAt(0).findViewById(R.id.mImageView));
        return throughNotice(main);
    }

    private CreativeWebActivity throughNotice(Activity from) {
        DialogFragment notice = dialog((FragmentActivity) from, HintDialog.class);
        // The notice must show its text before right_rtv accepts it and the editor opens.
        assertEquals("请勿上传违规图片", ((TextView) notice.requireView().findViewById(R.id.hint_tv)).getText().toString());
        click(notice.requireView().findViewById(R.id.right_rtv));
        return waitForNext(from, CreativeWebActivity.class);
    }

    /** The editor page hands its result image to the app. */
    private void editorSaves(CreativeWebActivity editor, String userTemplateId, String realTemplateId, String image) {
        CreativeJsBridge bridge = (CreativeJsBridge) shadowOf(inner(editor.mWebView)).getJavascriptInterface("JSBridge");
        // The JSON holds the two template ids and the image URL under the server's catalog path.
        String json = "{\"userTemplateId\":\"" + userTemplateId + "\",\"realTemplateId\":\"" + realTemplateId
                + "\",\"imgUrl\":\"" + server.getImagesUrl() + "catalog/" + image + "\"}";
        onJsThread(() -> bridge.imageToApp(json));
    }

    private static void onJsThread(Runnable call) {
        // The JavaBridge thread stands in for the WebView's JS thread. join waits at most 5000 ms,
        // and an interrupt fails the test.
        Thread js = new Thread(call, "JavaBridge");
        js.start();
        try {
            js.join(5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static android.webkit.WebView inner(com.tencent.smtt.sdk.WebView x5) {
        // The x5 view wraps a platform WebView. getView yields it, and its shadow records loaded
        // URLs and JS interfaces.
        return (android.webkit.WebView) x5.getView();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(ViewPager pager, Class<T> cls) {
        waitUntil("pages", () -> pager.getAdapter() != null);
        // instantiateItem at the current position yields that page's fragment, and finishUpdate
        // completes the update cycle that instantiateItem opened.
        Object item = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        pager.getAdapter().finishUpdate(pager);
        waitUntil("page view", () -> ((Fragment) item).getView() != null);
        return (T) item;
    }

    private static View tab(RecyclerView tabs, String name) {
        // Only attached children are searched, so settling first lays them out. The error lists
        // the tab texts seen, the row's size and its item count.
        settle();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView text = tabs.getChildAt(i).findViewById(R.id.content_tv);
            if (name.contentEquals(text.getText())) return tabs.getChildAt(i);
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) b.append(((TextView) tabs.getChildAt(i).findViewById(R.id.content_tv)).getText()).append(',');
        throw new AssertionError("no tab " + name + " in " + b + " " + tabs.getWidth() + "x" + tabs.getHeight() + " items " + tabs.getAdapter().getItemCount() + " " + tabs.isLaidOut());
    }

    /** Each tab in the row is laid out at the height it measures alone, and the row holds it. */
    private static void assertTabsShow(RecyclerView tabs) {
        settle();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Each tab is measured with no limits. It must be laid out at exactly that height,
            // more than 0, and end within the row's height.
            tab.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            assertTrue("tab " + i + " " + tab.getHeight() + " of " + tab.getMeasuredHeight(),
                    tab.getHeight() > 0 && tab.getHeight() == tab.getMeasuredHeight() && tab.getBottom() <= tabs.getHeight());
        }
    }

    /** The banner at index i, as shown after swiping to it. */
    private static View banner(MainFragment home, int i) {
        // The jump to the banner is not animated. The banner on screen is the child whose left
        // edge equals the inner pager's scrollX.
        home.topViewPager.setCurrentItem(i, false);
        settle();
        ViewPager pager = home.topViewPager.getViewPager();
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) return pager.getChildAt(c);
        }
        throw new AssertionError("no banner shown");
    }

    /** A pull-up at the end of the list, through the refresh layout; false when it loads nothing more. */
    private static boolean pullUp(BaseMVPFragment<?> list) {
        // autoLoadMore tells whether a load started, and settle then lets that load and its
        // animation finish.
        boolean loads = list.refreshLayout.autoLoadMore();
        settle();
        return loads;
    }

    /** The list's last row shows that nothing more comes, and a pull-up asks for nothing. */
    private static void assertNoMore(RecyclerView list, BaseMVPFragment<?> page) {
        settle();
        // The footer is at the adapter's last position. It has to be laid out, which is why
        // callers scroll to it first.
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.bottom_no_more_ll).getVisibility());
        int rows = list.getAdapter().getItemCount();
        assertFalse(pullUp(page));
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** A pull-down: handed to the refresh listener the same way. */
    private static void pullDown(BaseMVPFragment<?> list) {
        // onRefresh is called directly with the list's own refresh layout, and idle runs the work
        // it posted.
        list.onRefresh(list.refreshLayout);
        idle();
    }

    /** Lets the frames pass that lay out what changed (and the refresh layout's animations). */
    private static void settle() {
        // Twenty steps of 100 ms advance the main looper by 2 s.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The dialog of the class shown anywhere in the activity's fragment tree. */
    private static DialogFragment dialog(FragmentActivity activity, Class<? extends DialogFragment> cls) {
        DialogFragment[] found = new DialogFragment[1];
        // The lambda stores the match in found[0] while waitUntil polls it.
        waitUntil(cls.getSimpleName(), () -> (found[0] = find(activity.getSupportFragmentManager(), cls)) != null);
        return found[0];
    }

    private static DialogFragment find(FragmentManager fm, Class<? extends DialogFragment> cls) {
        for (Fragment f : fm.getFragments()) {
            // A match must be added and have a view. The search recurses depth-first into the
            // child managers of added fragments.
            if (cls.isInstance(f) && f.isAdded() && f.getView() != null) return (DialogFragment) f;
            if (f.isAdded()) {
                DialogFragment d = find(f.getChildFragmentManager(), cls);
                if (d != null) return d;
            }
        }
        return null;
    }

    /** The body of an API answer for the seeded user, as the server keeps it. */
    private JsonObject api(String path) {
        // The answer is read as tok-h1. A body that is not an object gives null.
        JsonObject answer = reply("tok-h1", path);
        return answer.get("body").isJsonObject() ? answer.getAsJsonObject("body") : null;
    }
}
