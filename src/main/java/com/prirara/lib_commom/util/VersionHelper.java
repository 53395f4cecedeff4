/*
 * Version and label lookups. It compares a server version code with the build's VERSION_CODE,
 * reads the installed version name and app label through PackageManager, and parses package info
 * from an APK file.
 */
package com.prirara.lib_commom.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalreno.tule.BuildConfig;

/**
 * 版本信息
 */
public class VersionHelper {

    /**
     * 服务器的版本号比当前大时需要提示更新
     */
    public static boolean needVersionDialog(Context context, int serverCode) {
        // The comparison is strictly greater, so an equal code needs no update. The value compared
        // is the compile-time BuildConfig code.
        return serverCode > BuildConfig.VERSION_CODE;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package isn't found, this falls back to the compile-time version
            // name.
            return BuildConfig.VERSION_NAME;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * 读取apk文件的包信息(比较下载好的apk的versionCode)
     */
    public static PackageInfo getPathInfo(Context context, String apkPath) {
        // Returns null when the file can't be parsed as an APK. GET_ACTIVITIES also fills in the
        // activity list.
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }
}
