package com.dalreno.tule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.ui.activity.MainActivity;
import com.dalreno.tule.ui.activity.MyCustomizeActivity;
import com.dalreno.tule.ui.fragment.MainFragment;
import com.dalreno.tule.ui.fragment.MineFragment;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.util.clickCheck.LimitQueue;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirara.lib_commom.net.RxBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;

/**
 * Support for the job tests: the backend stand-in (stubs/server) on a free loopback port with the test's seed, the
 * app pointed at it through its own setting (RetrofitUrlManager's domains, as ApiSetActivity sets them), and the
 * main looper run until the app's background requests have come back.
 */
public abstract class AppRun {

    protected BackendServer server;

    /** The seed the server loads: a class-path resource or a file; keys it lacks come from the default seed. */
    protected String seed() {
        return BackendServer.DEFAULT_SEED;
    }

    @Before
    public void startServer() throws Exception {
        freshProcessState();
        server = BackendServer.start(0, seed());
        pointAppAt(server);
    }

    @After
    public void stopServer() {
        RxJavaPlugins.setIoSchedulerHandler(null);
        server.stop();
        // Activities left open would keep their RxBus subscriptions into the next test.
        for (ActivityController<?> c : started) {
            try {
                c.close();
            } catch (RuntimeException ignored) {
            }
        }
        started.clear();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Each test starts with the app's process-wide state fresh, as a new process would: the event bus (screens a test
     * left open would still answer the next test's events with requests of their own) and the click debounce
     * (a click on an id that the previous test clicked less than a second before would be dropped). The app's requests
     * run in the order it makes them (RxJava's io work on the calling thread; the answers still come back through the
     * main looper), so a test sees the answers in the order a device would see them on a fast network.
     */
    public static void freshProcessState() throws ReflectiveOperationException {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = AntiShake.class.getDeclaredField("queue");
        clicks.setAccessible(true);
        ((LimitQueue<?>) clicks.get(null)).getArrayList().clear();
        lastClicks.clear();
    }

    public static void pointAppAt(BackendServer server) {
        RetrofitUrlManager.getInstance().setGlobalDomain(server.getApiUrl());
        RetrofitUrlManager.getInstance().putDomain("images", server.getImagesUrl());
        RetrofitUrlManager.getInstance().putDomain("tubangzhu", server.getTubangUrl());
    }

    /** Logs in as a user of the seed, the way the app keeps a login: its token in AppHelper. */
    protected static void loginAs(String token) {
        AppHelper.putToken(token);
    }

    /** As {@link #loginAs(String)}, with the stored user the app keeps after a login (its id). */
    protected static void loginAs(String token, String userId) {
        loginAs(token);
        UserBean user = new UserBean();
        user.setId(userId);
        AppHelper.putUser(user);
    }

    /**
     * Runs the main looper until the condition holds (requests run on RxJava's io threads), at most 10 s; the looper's
     * clock moves 20 ms a turn, so redraws, delayed posts and animations go on as they would.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for: " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClassName("com.dalreno.tule", cls.getName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        started.add(controller);
        T activity = controller.create().get();
        // As Android does: an activity that finishes in onCreate goes straight to onDestroy.
        if (activity.isFinishing()) {
            controller.destroy();
            started.remove(controller);
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity that {@code from} asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(from.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent + " was started");
        }
        return start(expected, intent);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static final Map<Integer, Long> lastClicks = new HashMap<>();

    /** The control as a user finds it: shown, and at least 24dp high for a finger. */
    public static View tappable(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("not shown: " + view, view.isShown());
        float dp = view.getResources().getDisplayMetrics().density;
        assertTrue("too small to tap: " + view, view.getHeight() >= 24 * dp);
        return view;
    }

    /** Clicks as a user would: the app drops a second click on one view id within a second (AntiShake, whose state outlives a test). */
    public static void click(View view) {
        assertNotNull(view);
        Long last = lastClicks.get(view.getId());
        long wait = last == null ? 0 : last + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("click not handled: " + view, view.performClick());
        lastClicks.put(view.getId(), System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainFragment home(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
    }

    public static View mineView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.requireView();
        }
        throw new AssertionError("no Mine page");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that {@code from} asked for, once it has asked. */
    public static <T extends Activity> T waitForNext(Activity from, Class<T> cls) {
        waitUntil(cls.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(from.getApplication()).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    /** The page of My orders that lists the orders of the status. */
    public static Fragment pageOf(MyCustomizeActivity orders, String type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && type.equals(f.getArguments().getString("type"))) return f;
        }
        throw new AssertionError("no page " + type);
    }

    /** The order rows of that page. */
    public static RecyclerView rows(MyCustomizeActivity orders, String type) {
        return pageOf(orders, type).requireView().findViewById(R.id.mRecyclerView);
    }

    /** A plain screen holding the fragment. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** The dialog of the class shown under its class name, or null. */
    public static DialogFragment shown(FragmentManager fm, Class<? extends DialogFragment> cls) {
        Fragment f = fm.findFragmentByTag(cls.getSimpleName());
        return f instanceof DialogFragment && f.isAdded() && f.getView() != null ? (DialogFragment) f : null;
    }

    /** The view of the dialog of the class, once shown. */
    public static View dialog(FragmentManager fm, Class<? extends DialogFragment> cls) {
        waitUntil(cls.getSimpleName(), () -> shown(fm, cls) != null);
        return shown(fm, cls).requireView();
    }

    public static TextView findText(View root, String text) {
        if (root == null) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list item holding the view. */
    public static View itemOf(View view) {
        assertNotNull(view);
        View v = view;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    public static String text(View root, int id) {
        TextView tv = root.findViewById(id);
        return tv == null ? null : tv.getText().toString();
    }

    public static String str(int id, Object... args) {
        return args.length == 0 ? RuntimeEnvironment.getApplication().getString(id)
                : RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The text of the last toast, plain or with the app's own layout. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.toast_message);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The web view inside the view, or null. */
    public static android.webkit.WebView web(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView w = web(((ViewGroup) view).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static final OkHttpClient http = new OkHttpClient();

    /** The server's whole reply to a GET of this API path as the user of the token. */
    protected JsonObject reply(String token, String path) {
        Request request = new Request.Builder().url(server.getApiUrl() + path).header("token", token).build();
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The body of a successful reply to a GET of this API path as the user of the token. */
    protected JsonElement body(String token, String path) {
        JsonObject reply = reply(token, path);
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.get("body");
    }
}
