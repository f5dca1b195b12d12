/*
 * Adapts AppModule's provideIPreferencesHelper to the Factory interface. Each get call first pulls
 * a PreferencesHelper from the stored provider, then passes it to the module method and returns
 * the result as an IPreferencesHelper. The static create only wraps its two arguments, and the
 * static provide method can be used without a factory instance.
 */
package com.gartario.yixi.di.module;

import com.gartario.yixi.model.api.IPreferencesHelper;
import com.gartario.yixi.model.prefe.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIPreferencesHelperFactory implements Factory<IPreferencesHelper> {
  private final AppModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AppModule_ProvideIPreferencesHelperFactory(
      AppModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public IPreferencesHelper get() {
    return provideIPreferencesHelper(module, preferencesHelperProvider.get());
  }

  public static AppModule_ProvideIPreferencesHelperFactory create(
      AppModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AppModule_ProvideIPreferencesHelperFactory(module, preferencesHelperProvider);
  }

  public static IPreferencesHelper provideIPreferencesHelper(
      AppModule instance, PreferencesHelper preferencesHelper) {
    // A null from the module throws a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideIPreferencesHelper(preferencesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
