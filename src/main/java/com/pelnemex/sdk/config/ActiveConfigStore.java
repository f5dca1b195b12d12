/*
 * Looks up built-in activation configs keyed by package and protocol. The map is empty, so
 * hasConfig always returns false and getConfig always returns null.
 */
package com.pelnemex.sdk.config;

import java.util.Collections;
import java.util.Map;

/**
 * SDK 内置的本地激活配置（键：包名_协议）。本工程不带任何内置激活配置，
 * 激活只能来自激活服务器的应答。
 */
public final class ActiveConfigStore {
    private static final Map<String, String> CONFIGS = Collections.emptyMap();

    private ActiveConfigStore() {
    }

    public static boolean hasConfig(String key) {
        return CONFIGS.containsKey(key);
    }

    public static String getConfig(String key) {
        return CONFIGS.get(key);
    }
}
