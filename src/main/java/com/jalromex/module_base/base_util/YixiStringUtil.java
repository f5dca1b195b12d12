/*
 * Reports whether a string contains any code point from a set of symbol ranges.
 */
package com.jalromex.module_base.base_util;

public class YixiStringUtil {

    /**
     * 是否含有 emoji（辅助平面字符或常见符号区）
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); ) {
            // Walking by code point keeps a surrogate pair together, so a character above 0xFFFF
            // is checked as one value.
            int cp = source.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * Besides the ranges, three single code points also count.
     */
    private static boolean isEmoji(int cp) {
        return cp >= 0x1F000                      // 表情、符号等辅助平面
                || (cp >= 0x2600 && cp <= 0x27BF)  // 杂项符号、装饰符号
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3;
    }
}
