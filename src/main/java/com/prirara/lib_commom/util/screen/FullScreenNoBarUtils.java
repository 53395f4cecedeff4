/*
 * Puts an activity window into immersive full screen. It sets the fullscreen window flag, allows
 * drawing into the display cutout on Android P and later, and sets system UI flags that hide both
 * the status bar and the navigation bar.
 */
package com.prirara.lib_commom.util.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏,不显示状态栏和导航栏
 */
public class FullScreenNoBarUtils {

    public static void setFull(Context context, Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // SHORT_EDGES lets content extend into a cutout on the short edges instead of leaving
            // an empty band there.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        // The LAYOUT_* flags lay out content as if the bars were absent, and the HIDE_* and
        // FULLSCREEN flags hide them. IMMERSIVE_STICKY lets a swipe show the bars briefly without
        // clearing these flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
