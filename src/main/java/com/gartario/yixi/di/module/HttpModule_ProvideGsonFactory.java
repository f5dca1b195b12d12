/*
 * Turns HttpModule.provideGson into a Factory of Gson; each get builds a new Gson through the
 * module, and nothing here caches it, so sharing one instance needs a caching provider around this
 * factory.
 */
package com.gartario.yixi.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvideGsonFactory implements Factory<Gson> {
  private final HttpModule module;

  public HttpModule_ProvideGsonFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static HttpModule_ProvideGsonFactory create(HttpModule module) {
    return new HttpModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
