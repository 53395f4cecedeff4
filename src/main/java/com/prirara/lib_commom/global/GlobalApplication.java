/*
 * Application subclass with multidex support that, at startup, stores the application context, a
 * main-thread Handler and the main thread id in static fields for global access, initializes
 * SharedPrefUtil and registers ActivityManager for activity lifecycle callbacks.
 */
package com.prirara.lib_commom.global;

import android.content.Context;
import android.os.Handler;
import android.os.StrictMode;

import androidx.multidex.MultiDexApplication;

import com.prirara.lib_commom.util.ActivityManager;
import com.prirara.lib_commom.util.SharedPrefUtil;

public class GlobalApplication extends MultiDexApplication {

    /**
     * These hold null or 0 until onCreate runs.
     */
    public static Context context;
    public static Handler handler;
    public static int mainThreadId;


    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }


    public static int getMainThreadId() {
        return mainThreadId;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // onCreate runs on the main thread, so the no-arg Handler binds to the main looper and
        // myTid returns the main thread's id.
        handler = new Handler();
        mainThreadId = android.os.Process.myTid();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        SharedPrefUtil.init(this);
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
    }
}
