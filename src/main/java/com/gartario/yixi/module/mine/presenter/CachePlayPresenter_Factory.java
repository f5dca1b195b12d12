/*
 * Supplies CachePlayPresenter instances by pulling a DataManager from the held provider. get
 * queries the provider again and returns a new presenter on each call. newInstance builds one from
 * a DataManager the caller already has.
 */
package com.gartario.yixi.module.mine.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachePlayPresenter_Factory implements Factory<CachePlayPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CachePlayPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CachePlayPresenter get() {
    return new CachePlayPresenter(dataManagerProvider.get());
  }

  public static CachePlayPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CachePlayPresenter_Factory(dataManagerProvider);
  }

  public static CachePlayPresenter newInstance(DataManager dataManager) {
    return new CachePlayPresenter(dataManager);
  }
}
