/*
 * Implements AppComponent by wiring providers from AppModule, HttpModule and the RetrofitHelper
 * and PreferencesHelper factories. The Builder requires an AppModule and creates a default
 * HttpModule if none was given. The constructor then runs initialize once to build the provider
 * graph. Gson and OkHttpClient feed Retrofit, Retrofit feeds the default service, both services
 * feed RetrofitHelper, and that becomes the IRetrofitHelper binding. The three component methods
 * only read from these providers.
 */
package com.gartario.yixi.di.component;

import com.google.gson.Gson;
import com.gartario.yixi.app.App;
import com.gartario.yixi.di.module.AppModule;
import com.gartario.yixi.di.module.AppModule_ProvideApplicationFactory;
import com.gartario.yixi.di.module.AppModule_ProvideIPreferencesHelperFactory;
import com.gartario.yixi.di.module.AppModule_ProvideIRetrofitHelperFactory;
import com.gartario.yixi.di.module.HttpModule;
import com.gartario.yixi.di.module.HttpModule_ProvideGsonFactory;
import com.gartario.yixi.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.gartario.yixi.di.module.HttpModule_ProvideRetrofitApiFactory;
import com.gartario.yixi.di.module.HttpModule_ProvideRetrofitFactory;
import com.gartario.yixi.di.module.HttpModule_ProvideUploadRetrofitApiFactory;
import com.gartario.yixi.model.api.IDefaultRetrofitService;
import com.gartario.yixi.model.api.IFileRetrofitService;
import com.gartario.yixi.model.api.IPreferencesHelper;
import com.gartario.yixi.model.api.IRetrofitHelper;
import com.gartario.yixi.model.api.RetrofitHelper;
import com.gartario.yixi.model.api.RetrofitHelper_Factory;
import com.gartario.yixi.model.prefe.PreferencesHelper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * The provider fields are assigned only in initialize and never reassigned afterwards.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IDefaultRetrofitService> provideRetrofitApiProvider;

  private Provider<IFileRetrofitService> provideUploadRetrofitApiProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<IPreferencesHelper> provideIPreferencesHelperProvider;

  private Provider<App> provideApplicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<IRetrofitHelper> provideIRetrofitHelperProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private DaggerAppComponent(AppModule appModuleParam, HttpModule httpModuleParam) {

    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the provider fields it depends on as they are at
   * that moment, so a provider must be assigned before any line that passes it on. Otherwise a
   * null provider would be handed to the factory.
   */
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // DoubleCheck caches the first result, so getContext returns the same App instance for the
    // life of this component.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
    this.provideGsonProvider = DoubleCheck.provider(HttpModule_ProvideGsonFactory.create(httpModuleParam));
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam));
    // Retrofit is built from the Gson and OkHttpClient providers assigned just above, so it must
    // come after them.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(httpModuleParam, provideGsonProvider, provideOkHttpClientProvider));
    this.provideRetrofitApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitApiFactory.create(httpModuleParam, provideRetrofitProvider));
    // The upload service factory takes only the module, not the Retrofit provider built above.
    this.provideUploadRetrofitApiProvider =
        DoubleCheck.provider(HttpModule_ProvideUploadRetrofitApiFactory.create(httpModuleParam));
    // This provider is left unscoped, so each get builds a new RetrofitHelper. In the code shown
    // it is read only by the memoized provider below, so one helper is made per component.
    this.retrofitHelperProvider =
        RetrofitHelper_Factory.create(provideRetrofitApiProvider, provideUploadRetrofitApiProvider);
    this.provideIRetrofitHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideIRetrofitHelperFactory.create(
                appModuleParam, retrofitHelperProvider));
    // PreferencesHelper_Factory.create() takes no dependencies. Its result passes through
    // AppModule to be exposed as IPreferencesHelper and is memoized by DoubleCheck.
    this.provideIPreferencesHelperProvider = DoubleCheck.provider(
        AppModule_ProvideIPreferencesHelperFactory.create(
            appModuleParam, PreferencesHelper_Factory.create()));
  }

  @Override
  public App getContext() {
    return provideApplicationProvider.get();
  }

  @Override
  public IRetrofitHelper retrofitHelper() {
    return provideIRetrofitHelperProvider.get();
  }

  @Override
  public IPreferencesHelper preferencesHelper() {
    return provideIPreferencesHelperProvider.get();
  }

  /**
   * The setters reject null at once with checkNotNull. A module that was simply never set is
   * detected only in build.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * For example, builder().appModule(m).build() succeeds with a fresh HttpModule, while
     * builder().build() throws IllegalStateException naming AppModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(appModule, httpModule);
    }
  }
}
