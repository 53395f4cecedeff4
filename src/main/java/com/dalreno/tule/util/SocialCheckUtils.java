/*
 * Checks a unified social credit code against its check character: each character but the last is
 * looked up in a 31-symbol alphabet, its index is multiplied by a positional weight and summed,
 * and the last character must equal the symbol at (31 - sum % 31) % 31.
 */
package com.dalreno.tule.util;

public class SocialCheckUtils {
    /**
     * 验证统一社会信用代码
     *
     * @param sourceCode
     *            需要验证的统一社会信用代码
     */
    public static boolean isValidUnifiedSocialCreditIdentifier(String sourceCode) {
        int[] ws = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};//加权因子。
        String str = "0123456789ABCDEFGHJKLMNPQRTUWXY";//校验码字符集
        int sum = 0;
        int wiSum = 0;
        // Only 17 weights exist, so codes longer than 18 characters are rejected; shorter codes
        // are not rejected here.
        if (sourceCode.length() > ws.length + 1) {
            return false;
        }
        // 进行加权求和（最后一位为校验码，不参与求和）
        for (int i = 0; i < sourceCode.length() - 1; i++) {
            int lookupIndex = str.indexOf(sourceCode.substring(i, i + 1));
            // A character outside the alphabet, including any lowercase letter, fails the check.
            if (lookupIndex < 0) {
                return false;
            }
            wiSum += lookupIndex * ws[i];
        }
        //总和取模31
        char checkChar = 0;
        int checkCode = wiSum % 31;
        sum = checkCode;
        //由余数得到校验码字符，余数为0时校验码为'0'
        char[] chs = str.toCharArray();
        // The outer modulo turns a remainder of 0 into index 0 ('0') rather than 31; a remainder
        // of 5 gives index 26.
        int checkIndex = (31 - sum) % 31;
        checkChar = chs[checkIndex];

        boolean result = sourceCode.substring(sourceCode.length() - 1).equals("" + checkChar);
        return result;
    }
}
