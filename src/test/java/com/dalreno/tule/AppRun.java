package com.dalreno.tule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.util.clickCheck.LimitQueue;
import com.prirara.lib_commom.net.RxBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        view.performClick();
        lastClicks.put(view.getId(), System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
