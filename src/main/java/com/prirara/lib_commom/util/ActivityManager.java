/*
 * Tracks live activities through lifecycle callbacks. onActivityCreated pushes each new activity,
 * and onActivityDestroyed removes it wherever it sits in the stack. This lets exit() finish the
 * activities still open and then kill the process. Every access to the stack is synchronized on
 * the stack itself. The other five lifecycle callbacks do nothing.
 */
package com.prirara.lib_commom.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Activity栈管理。GlobalApplication注册为生命周期回调,打开的activity入栈,销毁时出栈。
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭所有activity并结束进程
     */
    public void exit() {
        // Popping empties the stack as it goes. Activities already finishing are skipped so finish
        // is not called on them again.
        synchronized (activityStack) {
            while (!activityStack.isEmpty()) {
                Activity activity = activityStack.pop();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        // Runs after the loop even when the stack was already empty.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activityStack) {
            activityStack.push(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activityStack) {
            // Removes the first matching entry. An activity that was never pushed leaves the stack
            // unchanged.
            activityStack.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
