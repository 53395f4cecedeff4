/*
 * Percent-decodes a UTF-8 string as JavaScript's decodeURIComponent does. A null input returns an
 * empty string, and any input that makes decoding throw is returned unchanged.
 */
package com.prirara.lib_commom.net;

import java.net.URLDecoder;

/**
 * 与js的decodeURIComponent一致的解码
 */
public class EncodingUtil {

    public static String decodeURIComponent(String s) {
        if (s == null) {
            return "";
        }
        try {
            // js里"+"不代表空格
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
