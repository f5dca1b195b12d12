/*
 * Dagger module that wraps one Activity instance.
 */
package com.gartario.yixi.di.module;

import android.app.Activity;

import com.gartario.yixi.di.scape.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the Activity given at construction.
 */
@Module
public class ActivityModule {

    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
