/*
 * Lets Dagger create RetrofitHelper. create stores the two service providers. Each get() then asks
 * both providers for a service and builds a fresh RetrofitHelper, with no caching here.
 */
package com.gartario.yixi.model.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
    private final Provider<IDefaultRetrofitService> retrofitServiceProvider;
    private final Provider<IFileRetrofitService> fileRetrofitServiceProvider;

    public RetrofitHelper_Factory(
            Provider<IDefaultRetrofitService> retrofitServiceProvider,
            Provider<IFileRetrofitService> fileRetrofitServiceProvider) {

        this.retrofitServiceProvider = retrofitServiceProvider;
        this.fileRetrofitServiceProvider = fileRetrofitServiceProvider;
    }

    @Override
    public RetrofitHelper get() {
        // Providers are read on each call, so their own scope decides whether services are shared
        // between helpers.
        return new RetrofitHelper(retrofitServiceProvider.get(), fileRetrofitServiceProvider.get());
    }

    /**
     * Only wraps the providers; no service is fetched until get() runs.
     */
    public static RetrofitHelper_Factory create(
            Provider<IDefaultRetrofitService> retrofitServiceProvider,
            Provider<IFileRetrofitService> fileRetrofitServiceProvider) {
        return new RetrofitHelper_Factory(retrofitServiceProvider, fileRetrofitServiceProvider);
    }

    /**
     * Proxies {@link RetrofitHelper#RetrofitHelper(IDefaultRetrofitService, IFileRetrofitService)} constructor.
     */
    public static RetrofitHelper newInstance(
            IDefaultRetrofitService iDefaultRetrofitService,
            IFileRetrofitService iFileRetrofitService) {
        return new RetrofitHelper(iDefaultRetrofitService, iFileRetrofitService);
    }
}
