/*
 * Stores activation strings in the private SharedPreferences file "active_info", keyed by the
 * caller's name. Until setContext() is called, putString() does nothing and getString2() returns
 * null instead of the default.
 */
package com.pelnemex.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
    private Context context;

    private PrefStore() {

    }

    // used by InstanceHolder to create the single instance
    PrefStore(byte unused) {
        this();
    }

    public static PrefStore getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Each call replaces the context used for later reads and writes.
     */
    public final void setContext(Context con) {
        this.context = con;
    }

    public final void putString(String fileName, String content) {
        if (context == null) {
            return;
        }
        SharedPreferences sp =
                context.getSharedPreferences("active_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(fileName, content);
        // commit() writes synchronously, so the value is on disk before the method returns.
        edit.commit();
    }

    public final String getString2(String fileName, String defaultValue) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("active_info", Context.MODE_PRIVATE);
        return sp.getString(fileName, defaultValue);
    }
}
