package com.dalreno.tule.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalreno.tule.R;
import com.prirara.lib_commom.util.ToastUtil;

/**
 * Sharing through the system share sheet of another app.
 */
public class PlatformUtil {

    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String ACTIVITY_QQ = "com.tencent.mobileqq.activity.JumpActivity";

    /**
     * Saves the bitmap to the gallery and hands it to QQ's share screen. Without QQ (or when the
     * image cannot be saved) a toast is shown.
     */
    public static void shareImageToQQ(Context context, Bitmap bitmap) {
        String uriString = null;
        if (bitmap != null) {
            uriString = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        }
        if (uriString == null) {
            ToastUtil.getInstance().showNormalApp(context, context.getString(R.string.string_share_qq_image_failed));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uriString));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setComponent(new ComponentName(PACKAGE_QQ, ACTIVITY_QQ));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.getInstance().showNormalApp(context, context.getString(R.string.string_share_failed));
        }
    }
}
