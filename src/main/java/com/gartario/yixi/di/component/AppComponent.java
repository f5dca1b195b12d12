/*
 * Declares the application-wide @Singleton Dagger component, built from AppModule and HttpModule,
 * whose three methods are the only bindings visible to the components that depend on it.
 */
package com.gartario.yixi.di.component;

import com.gartario.yixi.app.App;
import com.gartario.yixi.di.module.AppModule;
import com.gartario.yixi.di.module.HttpModule;
import com.gartario.yixi.model.api.IPreferencesHelper;
import com.gartario.yixi.model.api.IRetrofitHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    App getContext();

    IRetrofitHelper retrofitHelper();

    IPreferencesHelper preferencesHelper();

}
