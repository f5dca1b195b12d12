/*
 * Supplies PreferencesHelper to Dagger. The factory itself is one shared stateless instance, while
 * get() and newInstance() each construct a new helper every time.
 */
package com.gartario.yixi.model.prefe;

import dagger.internal.Factory;

public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
    private static final PreferencesHelper_Factory INSTANCE = new PreferencesHelper_Factory();

    @Override
    public PreferencesHelper get() {
        return new PreferencesHelper();
    }

    public static PreferencesHelper_Factory create() {
        return INSTANCE;
    }

    public static PreferencesHelper newInstance() {
        return new PreferencesHelper();
    }
}
