/*
 * Supplies CourseBuyResultPresenter instances for dependency injection. get builds a new presenter
 * from whatever DataManager the provider yields at that call, so each request gets its own
 * presenter. create wraps a provider in a factory, and newInstance builds a presenter directly
 * from a given DataManager.
 */
package com.gartario.yixi.module.member.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseBuyResultPresenter_Factory
        implements Factory<CourseBuyResultPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public CourseBuyResultPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public CourseBuyResultPresenter get() {
        return new CourseBuyResultPresenter(dataManagerProvider.get());
    }

    public static CourseBuyResultPresenter_Factory create(
            Provider<DataManager> dataManagerProvider) {
        return new CourseBuyResultPresenter_Factory(dataManagerProvider);
    }

    /**
     * Proxies {@link CourseBuyResultPresenter#CourseBuyResultPresenter(DataManager)}.
     */
    public static CourseBuyResultPresenter newInstance(DataManager mDataManager) {
        return new CourseBuyResultPresenter(mDataManager);
    }
}
