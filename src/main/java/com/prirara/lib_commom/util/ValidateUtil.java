/*
 * Matches a phone string against one precompiled pattern: eleven ASCII digits, a leading 1 and a
 * second digit from 3 to 9. Null returns false.
 */
package com.prirara.lib_commom.util;

import java.util.regex.Pattern;

/**
 * 校验工具
 */
public class ValidateUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 手机号:11位,1开头,第二位3-9
     */
    public static boolean Mobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
