/*
 * A lazily created singleton that shows one toast at a time. A call off the main thread is posted
 * to a main-looper Handler. On the main thread the last toast is cancelled before the next one is
 * shown. The four public methods differ only in the platform duration and in which context they
 * pass to show.
 */
package com.prirara.lib_commom.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast工具。同一时刻只显示一个,新的替换旧的;非主线程调用时转到主线程。
 */
public class ToastUtil {

    /**
     * volatile, so that double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ToastUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The last toast shown. It is read and replaced only on the main thread, so it needs no lock.
     */
    private Toast toast;

    /**
     * Once the instance exists, the unlocked first check skips synchronization. The second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }
        return instance;
    }

    public void showNormal(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /**
     * 用application context,页面关闭后也可用
     */
    public void showNormalApp(Context context, String message) {
        show(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    public void showLongApp(Context context, String message) {
        show(context.getApplicationContext(), message, Toast.LENGTH_LONG);
    }

    private void show(final Context context, final String message, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, message, duration);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Every path passes the application context to makeText. The App variants differ only in
        // which context the posted runnable captures.
        toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.show();
    }
}
