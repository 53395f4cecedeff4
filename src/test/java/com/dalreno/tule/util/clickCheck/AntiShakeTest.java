package com.dalreno.tule.util.clickCheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * AntiShake drops a repeated click within a second; it remembers the last 20 keys in a
 * LimitQueue, so a key pushed out by 20 newer ones is new again.
 */
public class AntiShakeTest {

    @Test
    public void repeatedClickIsDropped() {
        assertFalse(AntiShake.check("repeat-view"));
        assertTrue(AntiShake.check("repeat-view"));
        assertFalse(AntiShake.check("other-view"));
    }

    @Test
    public void onlyTheLastTwentyKeysAreRemembered() {
        assertFalse(AntiShake.check("limit-first"));
        for (int i = 1; i < 20; i++) {
            AntiShake.check("limit-" + i);
        }
        // still among the last 20
        assertTrue(AntiShake.check("limit-first"));
        AntiShake.check("limit-20");
        // pushed out: a new entry that lets the click through
        assertFalse(AntiShake.check("limit-first"));
    }
}
