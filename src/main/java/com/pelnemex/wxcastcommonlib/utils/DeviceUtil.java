/*
 * Returns a per-install identifier kept in private SharedPreferences, creating a random one on
 * first use.
 */
package com.pelnemex.wxcastcommonlib.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * 本机标识：首次调用时生成，之后一直相同（卸载重装后重新生成）
     */
    public static synchronized String getNewDeviceId(Application application) {
        SharedPreferences sp = application.getSharedPreferences("wxcast_device", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        // The class lock stops two threads from both seeing null and storing different ids.
        if (id == null) {
            // Yields 32 hex characters, a random UUID without its four hyphens.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes asynchronously but updates the in-memory preferences at once, so the
            // next call reads the same id.
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
