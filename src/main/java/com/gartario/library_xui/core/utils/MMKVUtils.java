/*
 * Stores values in MMKV's default instance through one typed write path and several typed reads.
 * put picks the MMKV encoding from the value's runtime type and falls back to Gson JSON for
 * everything else; getObject reverses that JSON path. Every method fetches the default instance on
 * each call, so MMKV must already be initialised.
 */
package com.gartario.library_xui.core.utils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * MMKV 键值存储工具（默认存储；对象以 JSON 存放）
 */
public final class MMKVUtils {
    private static final Gson GSON = new Gson();

    private MMKVUtils() {
    }

    private static MMKV getMMKV() {
        return MMKV.defaultMMKV();
    }

    /**
     * 按值的类型存入；其他对象存为 JSON
     */
    public static void put(String key, Object value) {
        // A null value removes the key, so later reads return the caller's default.
        if (value == null) {
            remove(key);
        } else if (value instanceof Boolean) {
            getMMKV().encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            getMMKV().encode(key, (Integer) value);
        } else if (value instanceof Long) {
            getMMKV().encode(key, (Long) value);
        } else if (value instanceof Float) {
            getMMKV().encode(key, (Float) value);
        } else if (value instanceof Double) {
            getMMKV().encode(key, (Double) value);
        } else if (value instanceof String) {
            getMMKV().encode(key, (String) value);
        } else {
            // Any other type, including Short, Byte or a collection, is stored as a JSON string.
            // getString on that key returns the raw JSON text.
            getMMKV().encode(key, GSON.toJson(value));
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().decodeBool(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getMMKV().decodeString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getMMKV().decodeInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getMMKV().decodeLong(key, defaultValue);
    }

    /**
     * 取出以 JSON 存放的对象，没有或解析失败时为 null
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getMMKV().decodeString(key, null);
        // A missing key returns null before Gson is called.
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void remove(String key) {
        getMMKV().removeValueForKey(key);
    }
}
