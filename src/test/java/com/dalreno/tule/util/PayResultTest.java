/*
 * Checks that PayResult, built from the string map a payment call returns, gives back the
 * resultStatus and result entries as they were. A helper builds that map with its three keys. The
 * tests cover a paid status, a cancelled status, an extra key and an empty map.
 */
package com.dalreno.tule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The map PayTask.payV2 returns, read as OrderConfirmActivity reads it: its switch on
 * getResultStatus() decides between the paid path ("9000") and the failure toasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayResultTest {

    /**
     * Fills the three keys the payment call returns; the memo is passed in, but no test reads it
     * back.
     */
    private static Map<String, String> payV2Result(String status, String memo, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("memo", memo);
        map.put("result", result);
        return map;
    }

    @Test
    public void paidOrderGivesStatus9000AndTheResult() {
        PayResult payResult = new PayResult(payV2Result("9000", "", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}"));
        assertEquals("9000", payResult.getResultStatus());
        assertEquals("{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}", payResult.getResult());
    }

    @Test
    public void cancelledPaymentKeepsItsOwnStatus() {
        // The status comes back as given, not turned into another code or a message.
        PayResult payResult = new PayResult(payV2Result("6001", "用户取消", ""));
        assertEquals("6001", payResult.getResultStatus());
    }

    @Test
    public void otherKeysAreIgnored() {
        Map<String, String> map = payV2Result("8000", "", "");
        map.put("extendInfo", "x");
        assertEquals("8000", new PayResult(map).getResultStatus());
        // With no resultStatus key the getter returns null, not an empty string, so code that
        // switches on the status meets null here.
        assertNull(new PayResult(new HashMap<>()).getResultStatus());
    }
}
