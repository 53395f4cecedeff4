package com.dalreno.tule.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalreno.tule.AppRun;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.js.CreativeJsBridge;
import com.dalreno.tule.ui.activity.CreativeWebActivity;
import com.dalreno.tule.ui.activity.GameActivity;
import com.dalreno.tule.ui.activity.GameWorkDetailActivity;
import com.dalreno.tule.ui.activity.GameWorkSelectActivity;
import com.dalreno.tule.ui.activity.MainActivity;
import com.dalreno.tule.ui.activity.ModelCenterActivity;
import com.dalreno.tule.ui.activity.MyWorkDetailActivity;
import com.dalreno.tule.ui.activity.MyWorksActivity;
import com.dalreno.tule.ui.activity.TemplateCenterActivity;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.fragment.GameFragment;
import com.dalreno.tule.ui.fragment.TemplateCenterFragment;
import com.dalreno.tule.util.PermissionContract;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The contest and my-works jobs from the app's start (MainActivity with a seeded login) against the backend stand-in:
 * entering a work picked from my works (J20), creating one for a contest (J21), viewing an entry (J22), renaming (J24)
 * and deleting (J25) my entry, my work's detail and 3D (J27), renaming (J28), deleting (J29) and entering (J30) my
 * work; then the server answers and branches these rest on. J19, J23 and J26 are in ui/ScreensJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContestJobsTest extends AppRun {

    /**
     * The tests rely on records from this fixture, such as the contests gm1 and gm2, the works w1
     * and w2 and the entries gw2 and gw3.
     */
    @Override
    protected String seed() {
        return "/seeds/contest.json";
    }

    @Before
    public void loggedIn() {
        // what a login leaves behind: the token and the user
        loginAs("tok-c1");
        // The nickname also matters later: myEntry finds this user's own entry in a contest list
        // by the author name "测试用户".
        UserBean user = new UserBean();
        user.setId("u1");
        user.setNickname("测试用户");
        AppHelper.putUser(user);
        // Each test starts with the new-coupon flag off, so a flag left on by an earlier test in
        // the same process cannot change the flow.
        TuLeApp.setHasNewCoupon(false);
        // Granting the photo permission up front keeps the permission prompt out of every flow
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionContract.PHOTO);
    }

    // ------------------------------------------------------------------ contests

    @Test
    public void j20_contestJoinPicksOneOfMyWorks() {
        GameActivity game = contests();
        GameWorkSelectActivity select = selectScreen(game, "gm1");
        RecyclerView works = select.mRecyclerView;
        // The select screen loads my works asynchronously. Because this user has works, the empty
        // placeholder holderLl must then be gone.
        waitUntil("my works", () -> shownText(works, "我的作品") != null);
        assertEquals(View.GONE, select.holderLl.getVisibility());

        // Tapping the work enters it into gm1 at once. The select screen finishes, the entry's
        // detail opens and a success toast is shown.
        tap(itemOf(shownText(works, "我的作品")));
        GameWorkDetailActivity detail = waitForNext(select, GameWorkDetailActivity.class);
        assertEquals(str(R.string.string_join_game_success), toast());
        assertTrue(select.isFinishing());
        // This checks the server side: gm1's list, read as tok-c1, now holds an entry for w1 that
        // carries the work's name.
        JsonObject entry = entryOf("gm1", "w1");
        assertEquals("我的作品", entry.get("name").getAsString());
        waitUntil("entry shown", () -> "我的作品".contentEquals(detail.titleTv.getText()));
        // the contest page lists the new entry too
        waitUntil("list reloaded", () -> entriesShown(page(game, "gm1")) == 3);
    }

    @Test
    public void j21_newWorkCreatedForTheContestIsEntered() {
        GameActivity game = contests();
        GameWorkSelectActivity select = selectScreen(game, "gm1");
        // The seeded user has three works. Waiting for all of them makes sure the list has
        // finished loading before joinLl is tapped.
        waitUntil("my works", () -> select.mRecyclerView.getAdapter().getItemCount() == 3);
        // joinLl means "join with a new work", so it leads to the template centre instead of
        // entering an existing work.
        tap(select.joinLl);

        TemplateCenterActivity centre = next(select, TemplateCenterActivity.class);
        TemplateCenterFragment birthdays = (TemplateCenterFragment) pagerItem(centre.mViewPager);
        waitUntil("templates", () -> birthdays.mRecyclerView.getAdapter().getItemCount() > 1);
        // A template tap needs the editor login data. Without it the app goes back to login, as
        // templateTapWithoutCompleteLoginDataGoesBackToLogin in HomeJobsTest shows.
        waitUntil("editor login data", () -> KeyWordsHelper.checkTuLoginMap(centre));
        tap(birthdays.mRecyclerView.getChildAt(0).findViewById(R.id.mImageView));
        CreativeWebActivity editor = waitForNext(centre, CreativeWebActivity.class);

        // Because this editor was reached from a contest, its saved result is entered into gm1
        // instead of being previewed.
        editorSaves(editor);
        GameWorkDetailActivity detail = waitForNext(editor, GameWorkDetailActivity.class);
        assertEquals(str(R.string.string_join_game_success), toast());
        // The whole chain of editor, template centre and select screen closes once the entry
        // detail opens.
        assertTrue(editor.isFinishing() && centre.isFinishing() && select.isFinishing());
        // The newest work is first on page 1 of works/list. It takes the template's name, and its
        // id must appear among gm1's entries.
        JsonObject work = api("tok-c1", "works/list?pageNo=1").getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("生日快乐", work.get("capsuleName").getAsString());
        assertNotNull(entryOf("gm1", work.get("id").getAsString()));
        waitUntil("entry shown", () -> "生日快乐".contentEquals(detail.titleTv.getText()));
    }

    @Test
    public void j22_anotherUsersEntryShowsItsCountsShareAndLike() {
        GameActivity game = contests();
        GameFragment gm1 = page(game, "gm1");
        // Entries load asynchronously, and the other user's entry is found by its author's name.
        waitUntil("entries", () -> entry(gm1, "别的用户") != null);
        tap(entry(gm1, "别的用户"));

        GameWorkDetailActivity detail = waitForNext(game, GameWorkDetailActivity.class);
        waitUntil("entry shown", () -> "别人的作品".contentEquals(detail.titleTv.getText()));
        // On someone else's entry the view and like counts, share and like are shown, while
        // delete, start and rename are hidden.
        assertEquals("1", detail.viewCountTv.getText().toString());
        assertEquals("1", detail.greatCountTv.getText().toString());
        assertTrue(detail.shareIv.isShown() && detail.greatTv.isShown());
        assertFalse(detail.delIv.isShown() || detail.startLl.isShown() || detail.nameEditTv.isShown());
        // The like button shows the not-yet-liked text, because this user has not liked the entry.
        // The like test below starts from this state.
        assertEquals(str(R.string.string_un_great), detail.greatTv.getText().toString());
    }

    @Test
    public void j24_myEntryUnderReviewIsRenamed() {
        // gm2 is the second contest tab, so myEntry switches to it before looking for the entry.
        GameWorkDetailActivity detail = myEntry(contests(), "gm2");
        waitUntil("entry shown", () -> "待审作品".contentEquals(detail.titleTv.getText()));
        // An entry under review offers string_save_and_submit on updateTv.
        assertEquals(str(R.string.string_save_and_submit), detail.updateTv.getText().toString());

        // The first tap on nameEditTv opens the editable name field and the second saves it. The
        // rename helper repeats this sequence.
        tap(detail.nameEditTv);
        assertTrue(detail.editableNameEdt.isShown());
        detail.editableNameEdt.setText("改过的名字");
        tap(detail.nameEditTv);
        waitUntil("renamed", () -> "改过的名字".contentEquals(detail.titleTv.getText()) && !detail.editableNameEdt.isShown());
        assertEquals(str(R.string.string_name_game_success), toast());
        // gameWork reads gw3 back from gm2's list on the server to check that the new name was
        // stored, not only shown.
        assertEquals("改过的名字", gameWork("gm2", "gw3").get("name").getAsString());
    }

    @Test
    public void j25_myEntryIsDeletedAfterConfirming() {
        GameActivity game = contests();
        GameWorkDetailActivity detail = myEntry(game, "gm1");
        // delIv appears only once the detail of the user's own entry has loaded.
        waitUntil("entry shown", () -> detail.delIv.isShown());

        tap(detail.delIv);
        DialogFragment confirm = dialog(detail, HintDialog.class);
        assertEquals(str(R.string.string_is_ensure_del_game_work), ((TextView) confirm.requireView().findViewById(R.id.title_tv)).getText().toString());
        // right_rtv is HintDialog's confirming button. The same id confirms in j29 and in
        // HomeJobsTest.leavingTheEditorAsksFirst.
        tap(confirm.requireView().findViewById(R.id.right_rtv));
        waitUntil("closed", detail::isFinishing);
        assertEquals(str(R.string.string_delete_success), toast());
        // gm1 lists two entries at the start (see j30), so after this deletion exactly one is
        // left.
        assertNull(entryOf("gm1", "w2"));
        waitUntil("list reloaded", () -> entriesShown(page(game, "gm1")) == 1);
    }

    // ------------------------------------------------------------------ my works

    @Test
    public void j27_myWorkShowsItsDetailAndOpensIn3D() {
        MyWorkDetailActivity detail = myWork("我的作品");
        // The update time comes from the seeded work and is formatted through string_update_date.
        assertEquals(str(R.string.string_update_date, "2024-05-01 10:00:00"), detail.updateTimeTv.getText().toString());
        // w1 is not entered in any contest yet, so it has no entry tag and does show the join
        // button. j30 checks the reverse once it is entered.
        assertFalse(detail.entryTagIv.isShown());
        assertTrue(detail.joinLl.isShown());

        tap(detail.findViewById(R.id.start_ll));
        ModelCenterActivity model = waitForNext(detail, ModelCenterActivity.class);
        // Opening the 3D view records the work's bottle size in TuLeApp.
        assertEquals("bs1", TuLeApp.getBottleSizeId());
        // mWebView wraps a platform WebView. getView yields it, and its Robolectric shadow records
        // the last URL, which carries the work's image.
        String url = shadowOf((android.webkit.WebView) model.mWebView.getView()).getLastLoadedUrl();
        assertTrue(url, url.contains("url=" + server.getImagesUrl() + "catalog/w1.png"));
        // The click count is visible only in the server's memory, so kept reads it. The count goes
        // from 0 to 1 for this one opening.
        waitUntil("click counted", () -> kept("works", "w1").get("clicks").getAsInt() == 1);
    }

    @Test
    public void j28_myWorkIsRenamed() {
        MyWorkDetailActivity detail = myWork("我的作品");
        tap(detail.nameEditTv);
        assertTrue(detail.editableNameEdt.isShown());
        detail.editableNameEdt.setText("新名字");
        tap(detail.nameEditTv);

        waitUntil("saved", () -> "新名字".contentEquals(detail.titleTv.getText()));
        assertEquals("新名字", serverWork("w1").get("name").getAsString());
        // MyWorksActivity, kept in works by myWork, is still open below the detail and must reload
        // to show the new name.
        waitUntil("my works follow", () -> shownText(works.mRecyclerView, "新名字") != null);
        assertFalse(detail.editableNameEdt.isShown());
    }

    @Test
    public void j29_myWorkIsDeletedAfterConfirming() {
        MyWorkDetailActivity detail = myWork("我的作品");
        tap(detail.findViewById(R.id.del_iv));
        DialogFragment confirm = dialog(detail, HintDialog.class);
        assertEquals(str(R.string.string_is_ensure_del_work), ((TextView) confirm.requireView().findViewById(R.id.title_tv)).getText().toString());
        tap(confirm.requireView().findViewById(R.id.right_rtv));

        waitUntil("closed", detail::isFinishing);
        assertEquals(str(R.string.string_delete_success), toast());
        assertNull(serverWork("w1"));
        // Checking that "参赛作品" is still shown proves the list reloaded without w1, rather than
        // emptying or never loading.
        waitUntil("my works follow", () -> shownText(works.mRecyclerView, "我的作品") == null && shownText(works.mRecyclerView, "参赛作品") != null);
    }

    @Test
    public void j30_myWorkIsEnteredIntoAContest() {
        MyWorkDetailActivity detail = myWork("我的作品");
        tap(detail.joinLl);
        // Opened from a work's detail, joinLl leads to the contest list instead of to a work
        // picker.
        GameActivity game = next(detail, GameActivity.class);
        GameFragment gm1 = page(game, "gm1");
        // gm1 starts with two entries, and after the join it must list three.
        waitUntil("entries", () -> entriesShown(gm1) == 2);

        // On this path the tap enters w1 directly. On the path from the contests screen, the same
        // button opens GameWorkSelectActivity.
        tap(gm1.joinTv);
        waitUntil("entered", () -> str(R.string.string_join_game_success).equals(toast()));
        assertNotNull(entryOf("gm1", "w1"));
        waitUntil("list reloaded", () -> entriesShown(gm1) == 3);
        // the work's detail, still open below, now shows it entered
        waitUntil("detail reloaded", () -> !detail.joinLl.isShown() && detail.entryTagIv.isShown());
    }

    // ------------------------------------------------------------------ rules, branches, errors

    @Test
    public void entryRenameAnswered1001IsReloadedAnd1002ClosesTheEntry() {
        GameActivity game = contests();
        GameWorkDetailActivity detail = myEntry(game, "gm2");
        waitUntil("entry shown", () -> detail.nameEditTv.isShown());
        // 1001: the shop approved the entry meanwhile; renaming it sends it back to review
        kept("gameWorks", "gw3").addProperty("auditStatus", 1);
        rename(detail, "再改一次");
        waitUntil("reloaded", () -> "再改一次".contentEquals(detail.titleTv.getText()));
        assertEquals("修改成功，等待重新审核", toast());
        // The server puts the entry back to status 0 (back to review), and the detail reloads with
        // rename still offered.
        assertEquals(0, gameWork("gm2", "gw3").get("auditStatus").getAsInt());
        assertTrue(detail.nameEditTv.isShown());

        // 1002: the entry was deleted on another device
        assertEquals(0, call("tok-c1", "gameWork/del?id=gw3", "id", "gw3").get("code").getAsInt());
        // Renaming an entry that is gone makes the detail show the server's message and close.
        // gm2's list then shows no entries.
        rename(detail, "第三个名字");
        waitUntil("closed", detail::isFinishing);
        assertEquals("作品不存在或已删除", toast());
        GameFragment gm2 = page(game, "gm2");
        waitUntil("dropped from the list", () -> entriesShown(gm2) == 0);
    }

    @Test
    public void likeAndUnlikeInTheDetailFollowOnTheList() {
        GameActivity game = contests();
        GameFragment gm1 = page(game, "gm1");
        waitUntil("entries", () -> entry(gm1, "别的用户") != null);
        tap(entry(gm1, "别的用户"));
        GameWorkDetailActivity detail = waitForNext(game, GameWorkDetailActivity.class);
        waitUntil("entry shown", () -> detail.greatTv.isShown());

        // Liking raises the count from 1 to 2, turns the button text to string_great, sets thumb
        // on the server and swaps the icon in the list below.
        tap(detail.greatTv);
        waitUntil("liked", () -> "2".contentEquals(detail.greatCountTv.getText()));
        assertEquals(str(R.string.string_great), detail.greatTv.getText().toString());
        assertTrue(gameWork("gm1", "gw2").get("thumb").getAsBoolean());
        // likeIcon compares the icon by the resource id it was created from, because the list item
        // has no text that shows the like.
        waitUntil("list follows", () -> likeIcon(entry(gm1, "别的用户")) == R.mipmap.ic_phrase_yellow);

        // A second tap undoes the like: the count goes back to 1, thumb becomes false and the list
        // shows the white icon again.
        tap(detail.greatTv);
        waitUntil("unliked", () -> "1".contentEquals(detail.greatCountTv.getText()));
        assertFalse(gameWork("gm1", "gw2").get("thumb").getAsBoolean());
        waitUntil("list follows", () -> likeIcon(entry(gm1, "别的用户")) == R.mipmap.ic_unphrase_white);
    }

    @Test
    public void aWorkAlreadyInTheContestIsRefused() {
        GameWorkSelectActivity select = selectScreen(contests(), "gm1");
        // "参赛作品" is a work already entered into gm1. Picking it is refused with a toast, the
        // screen stays open and no activity is started.
        waitUntil("my works", () -> shownText(select.mRecyclerView, "参赛作品") != null);
        tap(itemOf(shownText(select.mRecyclerView, "参赛作品")));
        waitUntil("refused", () -> "该作品已参加此比赛".equals(toast()));
        assertFalse(select.isFinishing());
        assertNull(shadowOf(select).peekNextStartedActivity());
    }

    @Test
    public void withoutWorksBothListsShowTheirPlaceholder() {
        // This replaces the login from loggedIn with another token and a user that has no works.
        loginAs("tok-c3");
        UserBean user = new UserBean();
        user.setId("u3");
        AppHelper.putUser(user);
        // main is set here directly because this test does not go through contests.
        main = start(MainActivity.class);
        tap(home(main).getView().findViewById(R.id.creative_ct));
        MyWorksActivity works = next(main, MyWorksActivity.class);
        waitUntil("placeholder", () -> works.noDataLl.isShown() && !works.mRecyclerView.isShown());

        tap(home(main).getView().findViewById(R.id.event_ct));
        GameActivity game = next(main, GameActivity.class);
        GameFragment gm1 = page(game, "gm1");
        // gm1 still lists the other users' two entries, so joinTv is shown even though this user
        // has no works.
        waitUntil("entries", () -> entriesShown(gm1) == 2);
        tap(gm1.joinTv);
        GameWorkSelectActivity select = next(game, GameWorkSelectActivity.class);
        // With no works, the select screen shows its placeholder instead of joinLl, and
        // go_create_tv leads to the template centre.
        waitUntil("placeholder", () -> select.holderLl.isShown() && !select.joinLl.isShown());
        tap(select.findViewById(R.id.go_create_tv));
        next(select, TemplateCenterActivity.class);
    }

    @Test
    public void myWorkRenamedToNothingIsSavedUnnamed() {
        MyWorkDetailActivity detail = myWork("我的作品");
        tap(detail.nameEditTv);
        // clear_rl empties the name field. Saving the empty name stores string_no_work_name, both
        // on the screen and on the server.
        tap(detail.findViewById(R.id.clear_rl));
        tap(detail.nameEditTv);
        waitUntil("saved", () -> str(R.string.string_no_work_name).contentEquals(detail.titleTv.getText()));
        assertEquals(str(R.string.string_no_work_name), serverWork("w1").get("name").getAsString());
    }

    /** No screen opens the entry detail on a work not yet entered (a draft); it is started as its callers would. */
    @Test
    public void draftEntryNeedsANameAndIsSubmitted() {
        GameActivity game = contests();
        GameWorkDetailActivity.startThis(game, -1, -1, "gm1", "w1", null);
        GameWorkDetailActivity draft = next(game, GameWorkDetailActivity.class);
        // The draft form shows startLl and puts the work's current name in the editable field.
        // Like and share are hidden because nothing is entered yet.
        waitUntil("draft shown", () -> draft.startLl.isShown() && "我的作品".contentEquals(draft.editableNameEdt.getText()));
        assertFalse(draft.greatTv.isShown() || draft.shareIv.isShown());

        // Pressing start with an empty name is refused with string_no_work_name_hint, and gm1
        // still has no entry for w1.
        tap(draft.findViewById(R.id.clear_rl));
        tap(draft.startLl);
        assertEquals(str(R.string.string_no_work_name_hint), toast());
        assertNull(entryOf("gm1", "w1"));

        draft.editableNameEdt.setText("草稿参赛");
        tap(draft.startLl);
        // With a name, start enters w1. A new detail activity replaces the draft and no longer
        // shows startLl.
        GameWorkDetailActivity entered = waitForNext(draft, GameWorkDetailActivity.class);
        assertTrue(draft.isFinishing());
        assertEquals("草稿参赛", entryOf("gm1", "w1").get("name").getAsString());
        waitUntil("entry shown", () -> "草稿参赛".contentEquals(entered.titleTv.getText()) && !entered.startLl.isShown());
    }

    // ------------------------------------------------------------------ helpers

    private static void rename(GameWorkDetailActivity detail, String name) {
        // Nothing here waits for the server, so callers wait for the title or for the screen to
        // close afterwards.
        tap(detail.nameEditTv);
        detail.editableNameEdt.setText(name);
        tap(detail.nameEditTv);
    }

    private static int likeIcon(View entry) {
        android.widget.ImageView icon = entry.findViewById(R.id.phrase_iv);
        // getCreatedFromResId is the resource the drawable came from. The like test compares it
        // with ic_phrase_yellow and ic_unphrase_white.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Set by contests, myWork and withoutWorksBothListsShowTheirPlaceholder, this holds the
     * MainActivity that the current path started from.
     */
    private MainActivity main;

    /**
     * The contest list opens from the home page's event_ct entry.
     */
    private GameActivity contests() {
        main = start(MainActivity.class);
        tap(home(main).getView().findViewById(R.id.event_ct));
        return next(main, GameActivity.class);
    }

    private static GameWorkSelectActivity selectScreen(GameActivity game, String gameId) {
        GameFragment page = page(game, gameId);
        // entriesShown > 0 means at least one entry besides the header and footer, so the page has
        // loaded before joinTv is tapped.
        waitUntil("entries", () -> entriesShown(page) > 0);
        tap(page.joinTv);
        return next(game, GameWorkSelectActivity.class);
    }

    /** The detail of my own entry in the contest, opened from its list. */
    private static GameWorkDetailActivity myEntry(GameActivity game, String gameId) {
        GameFragment page = page(game, gameId);
        // gm1 is the page shown first. For gm2, the tab titled "家乡风物创作赛" is tapped, and the pager
        // must then be on item 1.
        if ("gm2".equals(gameId)) {
            waitUntil("tabs", () -> shownText(game.mRecyclerView, "家乡风物创作赛") != null);
            tap(itemOf(shownText(game.mRecyclerView, "家乡风物创作赛")));
            assertEquals(1, game.mViewPager.getCurrentItem());
        }
        // The user's own entry is found by the nickname set in loggedIn.
        waitUntil("entries", () -> entry(page, "测试用户") != null);
        tap(entry(page, "测试用户"));
        return waitForNext(game, GameWorkDetailActivity.class);
    }

    /**
     * Set by myWork, j28 and j29 read it to follow the list after the detail above it changes.
     */
    private MyWorksActivity works;

    /** Home → my works → the work's detail, loaded. */
    private MyWorkDetailActivity myWork(String name) {
        // Each call starts a fresh MainActivity and walks home, then my works, then the named
        // work.
        main = start(MainActivity.class);
        tap(home(main).getView().findViewById(R.id.creative_ct));
        works = next(main, MyWorksActivity.class);
        waitUntil("works", () -> shownText(works.mRecyclerView, name) != null);
        tap(itemOf(shownText(works.mRecyclerView, name)));
        MyWorkDetailActivity detail = next(works, MyWorkDetailActivity.class);
        // The title equals the work's name only once the detail has loaded from the server.
        waitUntil("detail", () -> name.contentEquals(detail.titleTv.getText()));
        return detail;
    }

    private static GameFragment page(GameActivity game, String gameId) {
        // The one-element array carries the result out of the lambda, which may only capture
        // effectively final locals.
        GameFragment[] found = new GameFragment[1];
        waitUntil("contest page " + gameId, () -> {
            for (Fragment f : game.getSupportFragmentManager().getFragments()) {
                // A page matches on its "gameId" argument and must have a view, so its
                // mRecyclerView and joinTv are usable. waitUntil keeps polling until such a page
                // exists.
                if (f instanceof GameFragment && gameId.equals(f.requireArguments().getString("gameId")) && f.getView() != null) {
                    found[0] = (GameFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The number of entries the contest page lists (its adapter adds a header and a footer). */
    private static int entriesShown(GameFragment page) {
        // For example, gm1 with its two seeded entries gives an adapter count of 4, so 4 - 2 = 2.
        return page.mRecyclerView.getAdapter().getItemCount() - 2;
    }

    /** The list item of the entry by its author's name. */
    private static View entry(GameFragment page, String userName) {
        // This returns null while the name is not shown, so callers can use it inside waitUntil
        // conditions.
        TextView name = shownText(page.mRecyclerView, userName);
        return name == null ? null : itemOf(name);
    }

    private static Fragment pagerItem(ViewPager pager) {
        waitUntil("pages", () -> pager.getAdapter() != null);
        // instantiateItem at the current position yields that page's fragment, and finishUpdate
        // completes the update cycle that instantiateItem opened.
        Object item = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        pager.getAdapter().finishUpdate(pager);
        waitUntil("page view", () -> ((Fragment) item).getView() != null);
        return (Fragment) item;
    }

    /** The editor page hands its result image to the app, on the WebView's JS thread. */
    private void editorSaves(CreativeWebActivity editor) {
        // The bridge object is fetched from the shadow of the platform WebView, under the name the
        // app registered it by.
        CreativeJsBridge bridge = (CreativeJsBridge) shadowOf((android.webkit.WebView) editor.mWebView.getView()).getJavascriptInterface("JSBridge");
        // The result JSON holds a user template id, a real template id and an image URL under the
        // server's images path.
        String json = "{\"userTemplateId\":\"ut9\",\"realTemplateId\":\"1001\",\"imgUrl\":\"" + server.getImagesUrl() + "catalog/made.png\"}";
        // The call runs on its own thread named JavaBridge. join waits at most 5000 ms, and work
        // posted to the main looper is left to later waits.
        Thread js = new Thread(() -> bridge.imageToApp(json), "JavaBridge");
        js.start();
        try {
            js.join(5000);
        } catch (InterruptedException e) {
            // An interrupt while waiting fails the test instead of letting it carry on.
            throw new AssertionError(e);
        }
    }

    /** A user's tap: only on a view that is shown. */
    private static void tap(View view) {
        // A missing view or a hidden one (including one under a hidden parent, since isShown
        // checks ancestors) fails the test instead of being clicked.
        assertNotNull(view);
        assertTrue("not shown: " + view, view.isShown());
        click(view);
    }

    private static TextView shownText(View root, String text) {
        // The search is depth-first and returns the first shown TextView whose text equals the
        // given text exactly. It returns null when there is none.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = shownText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static DialogFragment dialog(FragmentActivity activity, Class<? extends DialogFragment> cls) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The dialog is looked up by the tag equal to its class's simple name, and is used only
        // once it has a view.
        Supplier<Fragment> shown = () -> fm.findFragmentByTag(cls.getSimpleName());
        waitUntil(cls.getSimpleName(), () -> shown.get() != null && shown.get().getView() != null);
        return (DialogFragment) shown.get();
    }

    // ------------------------------------------------------------------ the server's state

    private final OkHttpClient http = new OkHttpClient();

    /** The whole answer of an API call as the given user (a GET, or a form POST when there are fields). */
    private JsonObject call(String token, String path, String... form) {
        // The token header carries the user whose data is read, and path is appended to the
        // server's API URL.
        Request.Builder request = new Request.Builder().url(server.getApiUrl() + path).header("token", token);
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            // form holds name/value pairs in turn. An odd count throws
            // ArrayIndexOutOfBoundsException on the missing value.
            for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
            request.post(body.build());
        }
        try (Response response = http.newCall(request.build()).execute()) {
            // The whole answer is parsed, including the code, and an IOException fails the test as
            // an AssertionError.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject api(String token, String path) {
        JsonElement body = call(token, path).get("body");
        // This returns null when the answer has no body or its body is not an object.
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
    }

    /** The entry of my work in the contest as its list (seen by me) holds it, or null. */
    private JsonObject entryOf(String gameId, String workId) {
        // It reads up to 50 entries from page 1 as tok-c1 and matches capsuleId, the work's id.
        // gameWork below matches the entry's own id instead.
        for (JsonElement e : api("tok-c1", "gameWork/list?gameId=" + gameId + "&pageNo=1&pageSize=50").getAsJsonArray("records")) {
            if (workId.equals(e.getAsJsonObject().get("capsuleId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject gameWork(String gameId, String id) {
        for (JsonElement e : api("tok-c1", "gameWork/list?gameId=" + gameId + "&pageNo=1&pageSize=50").getAsJsonArray("records")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * A record as the server keeps it (its in-memory state), for what no API answer shows: the 3D clicks of a work,
     * the audit of an entry, which is the shop's side.
     */
    @SuppressWarnings("unchecked")
    private JsonObject kept(String records, String id) {
        try {
            // The field named by records must exist on the server's class and hold a Map from id
            // to JsonObject. Otherwise reflection fails the test.
            java.lang.reflect.Field field = server.getClass().getDeclaredField(records);
            field.setAccessible(true);
            // The map's own object is returned, so edits to it change the server's state, as the
            // rename test relies on.
            return ((java.util.Map<String, JsonObject>) field.get(server)).get(id);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** My work as the server keeps it, or null once it is gone. */
    private JsonObject serverWork(String id) {
        JsonObject answer = call("tok-c1", "capsule/get?id=" + id);
        // Code 0 gives the body. Any other code gives null, which j29 uses to tell that the work
        // was deleted.
        return answer.get("code").getAsInt() == 0 ? answer.getAsJsonObject("body") : null;
    }
}
