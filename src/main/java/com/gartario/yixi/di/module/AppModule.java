/*
 * Dagger module for app-wide singletons. It hands out the App object and exposes the concrete
 * RetrofitHelper and PreferencesHelper under their interfaces.
 */
package com.gartario.yixi.di.module;

import com.gartario.yixi.app.App;
import com.gartario.yixi.model.api.IPreferencesHelper;
import com.gartario.yixi.model.api.IRetrofitHelper;
import com.gartario.yixi.model.api.RetrofitHelper;
import com.gartario.yixi.model.prefe.PreferencesHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application object and the app-wide helpers.
 */
@Module
public class AppModule {

    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    App provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    IRetrofitHelper provideIRetrofitHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    IPreferencesHelper provideIPreferencesHelper(PreferencesHelper preferencesHelper) {
        return preferencesHelper;
    }
}
