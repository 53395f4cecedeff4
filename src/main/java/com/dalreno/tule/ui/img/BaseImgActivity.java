package com.dalreno.tule.ui.img;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the image editor's screens. Only its static loading dialog is used: CreativeActivity
 * extends BaseMVPActivity and calls getLoadingDialog while it saves.
 */
public abstract class BaseImgActivity extends AppCompatActivity {

    /**
     * An indeterminate progress dialog showing titleResId; it is not shown yet, the caller shows
     * and dismisses it. With canCancel false neither back nor a touch outside closes it.
     */
    public static Dialog getLoadingDialog(Context context, int titleResId, boolean canCancel) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        dialog.setIndeterminate(true);
        dialog.setMessage(context.getString(titleResId));
        return dialog;
    }
}
