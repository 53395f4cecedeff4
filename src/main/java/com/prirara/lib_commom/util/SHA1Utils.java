/*
 * Returns the SHA-1 fingerprint of the app's first signing certificate as uppercase hex pairs
 * joined by colons. It returns an empty string when the package or algorithm lookup fails.
 */
package com.prirara.lib_commom.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SHA1Utils {

    /**
     * 获取序列签名
     */
    public static String getSha1(Context context) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = pkgInfo.signatures;
            Signature sign = signs[0];
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(sign.toByteArray());
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // 0xFF & turns the signed byte into 0-255, and single digits are zero-padded, so
                // byte 0x0A becomes "0A".
                String appendString = Integer.toHexString(0xFF & digest[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon appended after the last byte; SHA-1's 20 bytes give 20 pairs and 19
            // colons.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            L.e("SHA1Utils", "异常->" + e.getMessage());
            return "";
        }
    }
}
