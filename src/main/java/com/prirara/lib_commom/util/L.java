/*
 * Thin wrapper over android.util.Log with a shared default tag and a global on/off switch. The
 * one-argument overloads forward to the tagged versions with TAG. Each tagged version returns at
 * once when DEBUG is false; otherwise it logs msg.toString() and hands the NullPointerException
 * from a null msg to printError.
 */
package com.prirara.lib_commom.util;

import android.util.Log;

public class L {
    private static String TAG = "LOG";
    /**
     * volatile, so a setDEBUG call on one thread is seen by loggers on other threads; true by
     * default.
     */
    private static volatile boolean DEBUG = true;

    private L() {
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static String getTAG() {
        return TAG;
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static boolean isDEBUG() {
        return DEBUG;
    }

    public static void printError(Throwable e) {
        StackTraceElement temp[] = e.getStackTrace();
        // Writes the message and each stack frame to System.err, not to Log.
        System.err.println("L.e(Object message),object is null:\n" + e.getMessage());
        int i = 0;
        for (int len = temp.length; i < len; i++) {
            System.err.println("\tat " + temp[i]);
        }
    }

    public static void setDEBUG(boolean _DEBUG) {
        DEBUG = _DEBUG;
    }

    public static void setTAG(String tAG) {
        // Changes the tag for all later one-argument calls in the process.
        TAG = tAG;
    }

    public static void v(Object msg) {
        v(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (!DEBUG)
            return;
        try {
            Log.d(tag, msg.toString());
        } catch (NullPointerException e) {
            printError(e);
        }
    }

    public static void e(String tag, Object msg) {
        if (!DEBUG)
            return;
        try {
            Log.e(tag, msg.toString());
        } catch (NullPointerException e) {
            printError(e);
        }
    }

    public static void i(String tag, Object msg) {
        if (!DEBUG)
            return;
        try {
            Log.i(tag, msg.toString());
        } catch (NullPointerException e) {
            printError(e);
        }
    }

    public static void v(String tag, Object msg) {
        if (!DEBUG)
            return;
        try {
            Log.v(tag, msg.toString());
        } catch (NullPointerException e) {
            printError(e);
        }
    }
}
