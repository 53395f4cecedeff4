/*
 * Tests a static activity registry. Activities are built and started through Robolectric,
 * registered with addActivity, and then closed either all together or by class. Each test checks
 * each activity's finishing flag and what is left in the shared list.
 */
package com.dalreno.tule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Closing a flow (e.g. the order screens after payment) and closing one screen kind of it (e.g.
 * the template centre after a work is saved).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheActivityTest {

    public static class ProductScreen extends Activity {
    }

    public static class OrderScreen extends Activity {
    }

    @Before
    public void setUp() {
        // activityList is static and outlives each test, so activities registered by an earlier
        // test would stay in it and throw off the size and contents checks.
        CacheActivity.activityList.clear();
    }

    @Test
    public void finishActivityClosesTheWholeFlow() {
        // setup() drives the activity through its create, start and resume steps, so it is a live
        // activity whose finish() sets isFinishing.
        Activity product = Robolectric.buildActivity(ProductScreen.class).setup().get();
        Activity order = Robolectric.buildActivity(OrderScreen.class).setup().get();
        CacheActivity.addActivity(product);
        CacheActivity.addActivity(order);

        // Afterwards both activities report finishing and the list is empty, so finishing them
        // also takes them out of the registry.
        CacheActivity.finishActivity();

        assertTrue(product.isFinishing());
        assertTrue(order.isFinishing());
        assertTrue(CacheActivity.activityList.isEmpty());
    }

    @Test
    public void finishSingleActivityByClassClosesOnlyThatScreen() {
        Activity product = Robolectric.buildActivity(ProductScreen.class).setup().get();
        Activity order = Robolectric.buildActivity(OrderScreen.class).setup().get();
        CacheActivity.addActivity(product);
        CacheActivity.addActivity(order);

        // Matching is by class, so only the OrderScreen instance is finished and removed, and the
        // ProductScreen entry stays as the single item.
        CacheActivity.finishSingleActivityByClass(OrderScreen.class);

        assertTrue(order.isFinishing());
        assertFalse(product.isFinishing());
        assertEquals(1, CacheActivity.activityList.size());
        assertTrue(CacheActivity.activityList.contains(product));
    }
}
