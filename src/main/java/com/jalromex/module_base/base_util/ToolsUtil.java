/*
 * Validates phone numbers and email addresses, masks a phone number, and checks text for null or
 * empty.
 */
package com.jalromex.module_base.base_util;

import android.content.Context;

import com.jalromex.module_base.base_api.util.SystemUtil;

import java.util.regex.Pattern;

public class ToolsUtil {

    /**
     * Both patterns are matched against trimmed input.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * The domain must contain at least one dot.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 中国大陆手机号：1 开头 11 位数字
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 13812345678 -> 138****5678，长度不足 7 位时原样返回
     */
    public static String mobileReplaceWithStar(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile == null ? "" : mobile;
        }
        // The input is not trimmed here, so surrounding spaces count toward the length and appear
        // in the kept ends.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isContextExisted(Context context) {
        // Passes the context straight to SystemUtil.isContextExisted.
        return SystemUtil.isContextExisted(context);
    }
}
