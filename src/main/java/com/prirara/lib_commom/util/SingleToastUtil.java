/*
 * Shows one toast at a time from any thread. A call off the main thread is re-posted to a
 * main-looper Handler. On the main thread, the previous toast is cancelled before the new one is
 * made and shown. The static toast field is the shared state, and it is only touched on the main
 * thread.
 */
package com.prirara.lib_commom.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 单例Toast:新的一条替换正在显示的一条,不排队。
 */
public class SingleToastUtil {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread loads
     * this class.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static Toast toast;

    /**
     * @param duration 显示时长(ms),超过2000ms按长Toast显示
     */
    public static void showSingleNormal(Context context, String message, int duration) {
        show(context, message, duration);
    }

    /**
     * 用application context显示
     */
    public static void showSingleNormalApp(Context context, String message, int duration) {
        show(context.getApplicationContext(), message, duration);
    }

    private static void show(final Context context, final String message, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The re-posted call runs on the main thread and takes the normal path below.
                    show(context, message, duration);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The millisecond duration only chooses between the two platform lengths: 2500 gives
        // LENGTH_LONG, and 2000 or less gives LENGTH_SHORT. The toast is made with the application
        // context, so it holds no reference to an activity.
        toast = Toast.makeText(context.getApplicationContext(), message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
