package com.prirara.lib_commom.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The phone check the login, binding and address screens run before sending a number.
 */
public class ValidateUtilTest {

    @Test
    public void acceptsElevenDigitMobileNumbers() {
        assertTrue(ValidateUtil.Mobile("13812345678"));
        assertTrue(ValidateUtil.Mobile("19900001111"));
    }

    @Test
    public void refusesWhatIsNotAMobileNumber() {
        assertFalse(ValidateUtil.Mobile(null));
        assertFalse(ValidateUtil.Mobile(""));
        assertFalse(ValidateUtil.Mobile("1381234567"));      // 10 digits
        assertFalse(ValidateUtil.Mobile("138123456789"));    // 12 digits
        assertFalse(ValidateUtil.Mobile("12812345678"));     // second digit 2
        assertFalse(ValidateUtil.Mobile("23812345678"));     // not starting with 1
        assertFalse(ValidateUtil.Mobile("1381234567a"));
        assertFalse(ValidateUtil.Mobile(" 13812345678"));
    }
}
