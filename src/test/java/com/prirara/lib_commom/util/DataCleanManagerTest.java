/*
 * Checks DataCleanManager against the test application's internal and external cache folders. The
 * total size adds both caches and is shown as a short string with a unit, and clearing deletes the
 * files. A helper writes zero-filled files of exact sizes so the expected strings can be worked
 * out.
 */
package com.prirara.lib_commom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The settings screen shows the cache size and empties the cache on "clear".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCleanManagerTest {

    /**
     * Creates the parent folders first, since a subfolder such as img does not yet exist in an
     * empty cache.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sizeCountsBothCachesAndClearingEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starts from an empty cache so the sizes below count only these files; an empty cache
        // shows as 0K.
        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));

        File inner = new File(context.getCacheDir(), "img/a.jpg");
        write(inner, 1024);
        File outer = new File(context.getExternalCacheDir(), "b.bin");
        write(outer, 1536);
        // 1024 bytes inside plus 1536 bytes outside make 2560 bytes, shown as 2.5KB.
        assertEquals("2.5KB", DataCleanManager.getTotalCacheSize(context));

        write(new File(context.getCacheDir(), "big.bin"), 3 * 1024 * 1024);
        // Adding 3 × 1024 × 1024 bytes brings the total to 3,148,288 bytes, shown as 3MB; the
        // extra 2.5 KB disappears at this unit.
        assertEquals("3MB", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);
        assertFalse(inner.exists());
        assertFalse(outer.exists());
        // Clearing removes the contents but keeps the cache folder itself.
        assertTrue(context.getCacheDir().isDirectory());
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
    }
}
