package com.dalreno.tule.util;

import android.content.Context;
import android.provider.Settings;

public class PhoneInfoUtils {

    /**
     * The device's ANDROID_ID, sent as the device id at login.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
