/*
 * Detects or strips characters treated as emoji by walking the string one code point at a time.
 * Both public methods share isEmoji, so changing its ranges changes both.
 */
package com.prirara.lib_commom.entity;

/**
 * emoji的判断与去除
 */
public class EmojiStringUtils {

    public static boolean hasEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * 去掉字符串里的emoji
     */
    public static String replaceEmoji(String source) {
        // Null in gives null out, whereas hasEmoji treats null as containing no emoji.
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(source.length());
        // Stepping by charCount keeps a surrogate pair together: the two chars are read as one
        // code point and kept or dropped as a unit.
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (!isEmoji(codePoint)) {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    /**
     * Every supplementary code point counts, meaning any character above U+FFFF whether or not it
     * is an emoji. The SURROGATE test can only match unpaired surrogates, since codePointAt
     * already combined valid pairs.
     */
    private static boolean isEmoji(int codePoint) {
        return Character.isSupplementaryCodePoint(codePoint)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || Character.getType(codePoint) == Character.SURROGATE;
    }
}
