/*
 * Date-time helpers built on SimpleDateFormat with the default locale and time zone. They format
 * epoch milliseconds, parse strings back, convert between patterns, compute minute differences,
 * compare two times and build a relative-time label. Every call makes its own SimpleDateFormat, so
 * no formatter is shared between threads. getTimeRange depends on str2Long and long2String.
 */
package com.prirara.lib_commom.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Millisecond units used both for the minute difference and for the relative-time thresholds.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 时间戳(ms)转字符串
     */
    public static String long2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 字符串转时间戳(ms),解析失败返回0
     */
    public static long str2Long(String time, String pattern) {
        try {
            // Every exception becomes 0, including a null time or a bad pattern. A real timestamp
            // of exactly 0 therefore looks the same as a failure.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 按fromPattern解析,再按toPattern输出;解析失败返回""
     */
    public static String stringToString(String time, String fromPattern, String toPattern) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 两个"yyyy-MM-dd HH:mm:ss"时间相差的分钟数(end - start)
     */
    public static int getTimeMinutesExpend(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
        try {
            long start = format.parse(startTime).getTime();
            long end = format.parse(endTime).getTime();
            // Integer division truncates toward zero: from 10:00:00 to 10:01:59 gives 1. An end
            // before the start gives a negative count, and a failed parse gives 0.
            return (int) ((end - start) / MINUTE);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 相对时间:刚刚 / x分钟前 / x小时前 / x天前 / 日期
     *
     * @param time "yyyy-MM-dd HH:mm:ss"
     */
    public static String getTimeRange(String time) {
        // A 0 from str2Long is treated as unparseable, and the raw string is shown instead ("" for
        // null).
        long then = str2Long(time, DEFAULT_PATTERN);
        if (then == 0) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - then;
        // The thresholds are one minute, one hour, one day and seven days. Example: a 90-minute
        // difference is under a day, and 90/60 gives "1小时前". A time in the future gives a negative
        // difference, which is below MINUTE and shows "刚刚".
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        // Seven days or more falls back to the date alone, in the default time zone.
        return long2String(then, "yyyy-MM-dd");
    }

    /**
     * 比较两个时间:t1晚于t2返回1,相等返回0,早于返回-1(解析失败返回0)
     */
    public static int timeCompare(String time1, String time2, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            long t1 = format.parse(time1).getTime();
            long t2 = format.parse(time2).getTime();
            // Returns only the sign: 1, 0 or -1. The formatter is built outside the try block, so
            // an invalid pattern throws IllegalArgumentException to the caller.
            return Long.compare(t1, t2);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
