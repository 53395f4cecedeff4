// Stand-in for the QQ open SDK (com.tencent.tauth), which the registry does not serve.
// QQ is outside this build: a share is answered at once through the listener's onError, saying
// that QQ is not installed, and no QQ result ever comes back to handleResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** The error code of a share that can't reach QQ. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "app id " + appId + ": no QQ client to share to"));
    }

    /**
     * @return whether data was a QQ result for the listener; never, as QQ is not there.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
