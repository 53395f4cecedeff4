/*
 * Covers TimeUtils' conversions between date strings, patterns and epoch milliseconds, its minute
 * differences, its date comparison and its relative labels for recent times. Each expected value
 * below is worked out from the fixed inputs or from the current time.
 */
package com.prirara.lib_commom.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The formats the order, coupon, logistics and message lists show.
 */
public class TimeUtilsTest {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    @Test
    public void convertsBetweenStringsAndMillis() {
        // Parsing once and then formatting with other patterns picks out parts of the same moment:
        // 03-05, 08:09 and the written-out date.
        long millis = TimeUtils.str2Long("2024-03-05 08:09:10", FULL);
        assertEquals("03-05", TimeUtils.long2String(millis, "MM-dd"));
        assertEquals("08:09", TimeUtils.long2String(millis, "HH:mm"));
        assertEquals("2024年03月05日", TimeUtils.long2String(millis, "yyyy年MM月dd日"));
        assertEquals("2024-03-05", TimeUtils.stringToString("2024-03-05", "yyyy-MM-dd", "yyyy-MM-dd"));
        assertEquals("2024.03.05", TimeUtils.stringToString("2024-03-05 08:09:10", FULL, "yyyy.MM.dd"));
        // Text that cannot be parsed gives 0 instead of an exception.
        assertEquals(0, TimeUtils.str2Long("not a time", FULL));
    }

    @Test
    public void minutesBetweenTwoTimes() {
        // From 08:00:00 to 09:30:59 is 90 minutes and 59 seconds, counted as 90, so part minutes
        // are dropped.
        assertEquals(90, TimeUtils.getTimeMinutesExpend("2024-03-05 08:00:00", "2024-03-05 09:30:59"));
        // Across midnight a full day counts as 1440 minutes.
        assertEquals(24 * 60, TimeUtils.getTimeMinutesExpend("2024-03-04 23:00:00", "2024-03-05 23:00:00"));
    }

    @Test
    public void comparesDates() {
        // Returns 1, 0 or -1 according to whether the first date is later than, equal to or
        // earlier than the second.
        assertEquals(1, TimeUtils.timeCompare("2024-03-06", "2024-03-05", "yyyy-MM-dd"));
        assertEquals(0, TimeUtils.timeCompare("2024-03-05", "2024-03-05", "yyyy-MM-dd"));
        assertEquals(-1, TimeUtils.timeCompare("2024-03-04", "2024-03-05", "yyyy-MM-dd"));
    }

    @Test
    public void relativeTimeOfMessages() {
        long now = System.currentTimeMillis();
        // Each offset has one extra second because formatting to whole seconds drops the
        // milliseconds; that second keeps the elapsed time inside the intended range.
        assertEquals("刚刚", TimeUtils.getTimeRange(TimeUtils.long2String(now - 10 * 1000L, FULL)));
        assertEquals("5分钟前", TimeUtils.getTimeRange(TimeUtils.long2String(now - 5 * 60 * 1000L - 1000L, FULL)));
        assertEquals("3小时前", TimeUtils.getTimeRange(TimeUtils.long2String(now - 3 * 3600 * 1000L - 1000L, FULL)));
        assertEquals("2天前", TimeUtils.getTimeRange(TimeUtils.long2String(now - 2 * 86400 * 1000L - 1000L, FULL)));
        // A time far enough back is shown as its date alone.
        assertEquals("2020-01-02", TimeUtils.getTimeRange("2020-01-02 10:00:00"));
    }
}
