/*
 * Provides IDefaultRetrofitService from HttpModule: get first takes a Retrofit from the stored
 * provider, then asks the module to create the service proxy from it. The static create only
 * stores the module and provider, and the static provide method can be used directly with a
 * Retrofit at hand.
 */
package com.gartario.yixi.di.module;

import com.gartario.yixi.model.api.IDefaultRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitApiFactory implements Factory<IDefaultRetrofitService> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideRetrofitApiFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IDefaultRetrofitService get() {
    return provideRetrofitApi(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideRetrofitApiFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideRetrofitApiFactory(module, retrofitProvider);
  }

  public static IDefaultRetrofitService provideRetrofitApi(HttpModule instance, Retrofit retrofit) {
    // A null service from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRetrofitApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
