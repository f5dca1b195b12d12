/*
 * Dagger factory that produces the Retrofit instance from HttpModule. create and the constructor
 * only store their arguments, and all the work happens in get.
 */
package com.gartario.yixi.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Wraps HttpModule.provideRetrofit, pulling Gson and OkHttpClient from their providers on each
 * get().
 */
public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  /**
   * Held as providers rather than values, so resolution waits until get and follows each binding's
   * own scope.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public HttpModule_ProvideRetrofitFactory(
      HttpModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked again on each call. If they are unscoped, every Retrofit gets its
    // own Gson and client.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static HttpModule_ProvideRetrofitFactory create(
      HttpModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new HttpModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * A null result from provideRetrofit throws NullPointerException immediately.
   */
  public static Retrofit provideRetrofit(HttpModule instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
