package com.dalreno.tule;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Starts activities with a copy of the intent, as a device does (the intent crosses to the system in a parcel when
 * startActivity is called): a list the caller put in the extras and changes afterwards reaches the new screen as it
 * was at the call. Robolectric keeps the caller's own intent.
 */
@Implements(Instrumentation.class)
public class ShadowParcelingInstrumentation extends ShadowInstrumentation {

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return super.execStartActivity(who, contextThread, token, target, copy, requestCode, options);
    }
}
