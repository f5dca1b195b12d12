/*
 * Supplies IRetrofitHelper by delegating to AppModule: get asks the stored provider for a
 * RetrofitHelper on every call and hands it to provideIRetrofitHelper, whose result must be
 * non-null. This class adds no caching of its own, so each get repeats both steps.
 */
package com.gartario.yixi.di.module;

import com.gartario.yixi.model.api.IRetrofitHelper;
import com.gartario.yixi.model.api.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIRetrofitHelperFactory implements Factory<IRetrofitHelper> {
  private final AppModule module;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AppModule_ProvideIRetrofitHelperFactory(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public IRetrofitHelper get() {
    return provideIRetrofitHelper(module, retrofitHelperProvider.get());
  }

  public static AppModule_ProvideIRetrofitHelperFactory create(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AppModule_ProvideIRetrofitHelperFactory(module, retrofitHelperProvider);
  }

  public static IRetrofitHelper provideIRetrofitHelper(AppModule instance, RetrofitHelper retrofitHelper) {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideIRetrofitHelper(retrofitHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
