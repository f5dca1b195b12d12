/*
 * Supplies IFileRetrofitService through HttpModule.provideUploadRetrofitApi, which needs no inputs
 * because it builds its own client, Gson and Retrofit; each get repeats that whole build.
 */
package com.gartario.yixi.di.module;

import com.gartario.yixi.model.api.IFileRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvideUploadRetrofitApiFactory implements Factory<IFileRetrofitService> {
  private final HttpModule module;

  public HttpModule_ProvideUploadRetrofitApiFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public IFileRetrofitService get() {
    return provideUploadRetrofitApi(module);
  }

  public static HttpModule_ProvideUploadRetrofitApiFactory create(HttpModule module) {
    return new HttpModule_ProvideUploadRetrofitApiFactory(module);
  }

  public static IFileRetrofitService provideUploadRetrofitApi(HttpModule instance) {
    // The module's result is checked for null, which throws a NullPointerException rather than
    // returning it.
    return Preconditions.checkNotNull(
        instance.provideUploadRetrofitApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
