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

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
        server = BackendServer.start(0, seed());
        pointAppAt(server);
    }

    @After
    public void stopServer() {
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

    /** Runs the main looper until the condition holds (requests run on RxJava's io threads), at most 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
