/*
 * Checks needVersionDialog against the running build's version code: only a higher server code
 * returns true, while an equal, lower or zero code returns false.
 */
package com.prirara.lib_commom.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dalreno.tule.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The update dialog and the settings badge show only when the server's version code is newer
 * than the running build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionHelperTest {

    @Test
    public void onlyANewerServerCodeNeedsTheDialog() {
        Context context = RuntimeEnvironment.getApplication();
        int current = BuildConfig.VERSION_CODE;
        // current + 1 is the smallest newer code, so together with the next line this shows the
        // comparison is strictly greater.
        assertTrue(VersionHelper.needVersionDialog(context, current + 1));
        assertFalse(VersionHelper.needVersionDialog(context, current));
        assertFalse(VersionHelper.needVersionDialog(context, current - 1));
        // A code of 0, which the version check gives for a reply without a body, does not call for
        // the dialog.
        assertFalse(VersionHelper.needVersionDialog(context, 0));
    }
}
