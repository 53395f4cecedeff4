package com.dalreno.tule;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the X5 kernel's start (Robolectric shadow, set in robolectric.properties): on a device
 * {@code QbSdk.initX5Environment} downloads the X5 core from Tencent's servers and runs processes; this host has no
 * such network, so the core is reported as not loaded and the app's X5 WebViews use the system WebView, as they do
 * on a device without the core.
 */
@Implements(QbSdk.class)
public class ShadowQbSdk {

    @Implementation
    protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
