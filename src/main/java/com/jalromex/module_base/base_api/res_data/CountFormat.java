/*
 * Package-private helper that turns a count into display text. Its private constructor means it is
 * never instantiated.
 */
package com.jalromex.module_base.base_api.res_data;

import java.util.Locale;

/**
 * 浏览数的显示：一万以下原样，一万起显示为"1.2万"
 */
final class CountFormat {

    private CountFormat() {
    }

    static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.US keeps the decimal point a dot, so the .0 check works. Examples: 12345 gives
        // 1.2万, 10000 gives 1万, and 99999 rounds to 10万.
        String s = String.format(Locale.US, "%.1f", count / 10000.0);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s + "万";
    }
}
