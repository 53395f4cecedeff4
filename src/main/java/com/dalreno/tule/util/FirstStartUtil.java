/*
 * Keeps app start records in SharedPreferences. One record is a first-launch flag in a fixed
 * store. The other is a per-user last-start date stored as "yyyy-MM-dd". isTodayFirstStartApp
 * compares that date with today through the two date helpers but never writes it. saveState stores
 * today's date, and reset stores the default date again, so the next check reports a first start.
 */
package com.dalreno.tule.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prirara.lib_commom.global.GlobalApplication;
import com.prirara.lib_commom.util.L;
import com.dalreno.tule.helper.AppHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FirstStartUtil {
    /**
     * The store name is taken from the current user id each time the check, saveState() or reset()
     * runs.
     */
    private static SharedPreferences preferences = GlobalApplication.getContext().getSharedPreferences("Data_" + AppHelper.getUser().getId(), Context.MODE_PRIVATE);

    /**
     * Reassigns the static field, so any later read of it also points at the latest user's store.
     */
    private static SharedPreferences currentPreferences() {
        preferences = GlobalApplication.getContext().getSharedPreferences("Data_" + AppHelper.getUser().getId(), Context.MODE_PRIVATE);
        return preferences;
    }
    /**
     * This default lies in the past, so a missing or reset value compares as earlier than today.
     */
    private static final String defaultDate = "2020-11-29";

    /**
     * 时间比较    时间2大于时间1  true
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isDate2Bigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // True only when the first date is strictly earlier; the same day gives false. If either
        // parse fails, its Date stays null and getTime throws NullPointerException.
        if (dt1.getTime() <= dt2.getTime()) {
            if (dt1.getTime() < dt2.getTime()) {
                isBigger = true;
            }
        }
        return isBigger;
    }

    /**
     * 时间比较    时间1大于时间2  true
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isDateOneBigger(String str1, String str2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // True only when the first date is strictly later; equal or earlier dates give false.
        return dt1.getTime() > dt2.getTime() || (dt1.getTime() < dt2.getTime() ? -1 : dt1.getTime() == dt2.getTime() ? 0 : 1) == 1;
    }

    @SuppressLint("ApplySharedPref")
    public static boolean isFirstStart(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE);
        // A missing key reads as true, so only the first call returns true. commit writes false
        // synchronously, so every later call returns false.
        if (preferences.getBoolean("FIRST_START", true)) {
            preferences.edit().putBoolean("FIRST_START", false).commit();
            L.e("onActivityClicked", ">>> First start!");
            return true;
        }
        return false;
    }

    /**
     * 判断今天是否第一次打开该app
     * 判定依据：保存的上次启动日期是否与今天不同
     */
    @SuppressLint({"ApplySharedPref", "SimpleDateFormat"})
    public static boolean isTodayFirstStartApp() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date());//当前时间
            String lastTime = currentPreferences().getString("startAppTime", defaultDate);
            // This empty branch falls through to return false.
            if (TextUtils.isEmpty(date) || TextUtils.isEmpty(lastTime)) {

            } else if (isDate2Bigger(lastTime, date)) {
                L.e("StartJudge", ">>> today is first!");
                return true;
            } else if (isDateOneBigger(lastTime, date)) {
                L.e("StartJudge", ">>> today is first but time was changed by user!");
                return true;
            } else {
                L.e("StartJudge", ">>> today isn't first");
            }
        } catch (Exception e) {
            L.e("start judge", "是否为今日首次启动APP,获取异常：" + e.toString());
            return true;
        }
        return false;
    }

    @SuppressLint("ApplySharedPref")
    public static void reset(Context context) {
        // Uses the passed context but the same per-user store name as the other methods.
        SharedPreferences preferences = context.getSharedPreferences("Data_" + AppHelper.getUser().getId(), Context.MODE_PRIVATE);
        preferences.edit().putString("startAppTime", defaultDate).commit();
        L.e("StartJudge", ">>> user's today state has been reset!");
    }

    @SuppressLint({"ApplySharedPref", "SimpleDateFormat"})
    public static void saveState() {
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sDate = sFormat.format(new Date());//当前时间
        // Callers store today's date here after a positive check, because the check alone never
        // updates it.
        currentPreferences().edit().putString("startAppTime", sDate).commit();
    }
}
