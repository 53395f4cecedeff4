/*
 * Keeps at most one horizontal progress dialog in a static field. showHorizontalProgressDialog
 * first cancels any earlier dialog, setProgress feeds the current one, and cancel dismisses and
 * forgets it, after which setProgress does nothing.
 */
package com.dalreno.tule.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Horizontal progress dialog shown while the new version's apk downloads.
 */
public class HProgressDialogUtils {

    private static ProgressDialog sHorizontalProgressDialog;

    /**
     * Shows a non-cancelable horizontal progress dialog (0 to 100) on activity. isShowSize keeps
     * the "progress/max" numbers under the bar.
     */
    public static void showHorizontalProgressDialog(Activity activity, Context context, String msg, boolean isShowSize) {
        // Cancelling first means a second show replaces the earlier dialog instead of stacking
        // another; it also runs when the activity is gone.
        cancel();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sHorizontalProgressDialog = new ProgressDialog(activity);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        sHorizontalProgressDialog.setCancelable(false);
        sHorizontalProgressDialog.setMax(100);
        if (!isShowSize) {
            // A null number format removes the progress/max text under the bar.
            sHorizontalProgressDialog.setProgressNumberFormat(null);
        }
        sHorizontalProgressDialog.setMessage(msg);
        sHorizontalProgressDialog.show();
    }

    public static void setProgress(int current) {
        if (sHorizontalProgressDialog == null) {
            return;
        }
        sHorizontalProgressDialog.setProgress(current);
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            try {
                // Any exception from dismiss is logged so that the field below is still cleared.
                sHorizontalProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sHorizontalProgressDialog = null;
        }
    }
}
