/*
 * Dagger factory for TvPresenter: each get() takes a DataManager from the provider and returns a
 * new presenter. create wraps a provider, and newInstance takes the manager directly.
 */
package com.gartario.yixi.module.content.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvPresenter_Factory implements Factory<TvPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public TvPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TvPresenter get() {
    return new TvPresenter(dataManagerProvider.get());
  }

  public static TvPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new TvPresenter_Factory(dataManagerProvider);
  }

  public static TvPresenter newInstance(DataManager dataManager) {
    return new TvPresenter(dataManager);
  }
}
