/*
 * Always returns an empty string for any input, logging an error first when the input is
 * non-empty.
 */
package com.pelnemex.wxcastcommonlib.utils;

import android.text.TextUtils;

import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

/**
 * 加密发给接收端的解密 IV/Key。接收端的传输密钥不在本工程中，无法加密，
 * 因此不发送明文：返回空串，DIDL 中就不带 decryptIV/decryptKey。
 */
public final class AESUtils {
    private AESUtils() {
    }

    public static String encrypt(String content) {
        if (!TextUtils.isEmpty(content)) {
            WXCastLog.e("AESUtils", "no transport key for the receiver, value not sent");
        }
        // Null or empty input returns "" without logging.
        return "";
    }
}
