/*
 * STAND-IN (tests only) for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), taking its place on the test
 * class path. On a device payV2 hands the signed order to the Alipay app or to the SDK's web checkout on Alipay's
 * servers; on this host there is neither app nor network (and Robolectric cannot instrument the served class for a
 * shadow), so this answers as the SDK does then: unpaid, resultStatus 6002 (network error). It never answers paid.
 * It keeps the order string it was given and whether it was called off the main thread, for the tests to read.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static volatile String lastOrderInfo;
    public static volatile boolean calledOffMainThread;

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        calledOffMainThread = Looper.myLooper() != Looper.getMainLooper();
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}
