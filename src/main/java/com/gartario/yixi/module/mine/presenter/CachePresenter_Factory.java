package com.gartario.yixi.module.mine.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds CachePresenter with the DataManager from the provider.
 */
public final class CachePresenter_Factory implements Factory<CachePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CachePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CachePresenter get() {
    return new CachePresenter(dataManagerProvider.get());
  }

  public static CachePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CachePresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds the presenter directly, without going through a provider.
   */
  public static CachePresenter newInstance(DataManager dataManager) {
    return new CachePresenter(dataManager);
  }
}
