/*
 * String and number helpers: formatting doubles and numeric strings without trailing zeros, and
 * null-or-empty checks for collections and arrays.
 */
package com.prirara.lib_commom.util;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * 字符串/数字工具
 */
public class StrUtil {

    /**
     * 价格去掉末尾的0,如 12.50 -> 12.5, 3.0 -> 3
     */
    public static String doubleToString(double value) {
        // Rounds half-up to two decimals, then strips trailing zeros: 12.345 becomes 12.35 and 3.0
        // becomes 3. toPlainString keeps 100 from printing as 1E+2.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * 数字字符串去掉末尾的0,不是数字时原样返回(空时返回"0")
     */
    public static String formatNumber(String number) {
        if (number == null || number.trim().isEmpty()) {
            return "0";
        }
        try {
            // Trims the input and keeps its full precision without rounding: " 1.2300 " becomes
            // "1.23". Text that BigDecimal rejects, such as "abc", is returned unchanged and
            // untrimmed.
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
