/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lowercase hex characters. A null
 * input hashes the four-letter text null.
 */
package com.gartario.yixi.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5（32 位小写十六进制）
 */
public class MD5Utils {

    public static String getMD5Str(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(String.valueOf(str).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask treats the byte as unsigned and %02x pads to two digits, so -1 prints
                // as ff and 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
