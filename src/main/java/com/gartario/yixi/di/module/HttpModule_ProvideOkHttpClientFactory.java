/*
 * Exposes HttpModule.provideOkHttpClient as a Factory of OkHttpClient; each get runs the module
 * method again, building a new client and a new Cache over the same directory, since this class
 * keeps nothing between calls.
 */
package com.gartario.yixi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static HttpModule_ProvideOkHttpClientFactory create(HttpModule module) {
    return new HttpModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
