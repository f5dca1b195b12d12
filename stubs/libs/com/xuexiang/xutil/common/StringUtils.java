// Stand-in for XUtil (not served by any registry): empty and blank checks on strings.
package com.xuexiang.xutil.common;

public final class StringUtils {

    private StringUtils() {
    }

    /** null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** null, "" or only whitespace. */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
