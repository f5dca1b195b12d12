/*
 * Dagger factory that returns the App object held by an AppModule.
 */
package com.gartario.yixi.di.module;

import com.gartario.yixi.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the App binding of AppModule; the component wraps it in DoubleCheck.
 */
public final class AppModule_ProvideApplicationFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  /**
   * This static form lets the component call the module without a factory instance. A null App
   * throws NullPointerException with this message.
   */
  public static App provideApplication(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
