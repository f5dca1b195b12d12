/*
 * Process-wide holder for a Context that prefers the weakly held one and falls back to the
 * Application when that one is cleared or unset.
 */
package com.pelnemex.dlnasender;

import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * DLNASender.init 传入的 Application 及其 Context
 */
public final class AppContextHolder {
    public Application application;
    public WeakReference<Context> contextRef;

    private AppContextHolder() {
    }

    public Context getContext() {
        Context context = contextRef != null ? contextRef.get() : null;
        return context != null ? context : application;
    }

    public static final class Holder {
        /**
         * The nested holder class gives a single, lazily created instance.
         */
        public static final AppContextHolder INSTANCE = new AppContextHolder();
    }
}
