/*
 * Dagger factory for DetailPresenter: get builds a new presenter per call from the provider's
 * DataManager, and newInstance does the same from a DataManager passed in.
 */
package com.gartario.yixi.module.content.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenter_Factory implements Factory<DetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public DetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DetailPresenter get() {
    return new DetailPresenter(dataManagerProvider.get());
  }

  public static DetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new DetailPresenter_Factory(dataManagerProvider);
  }

  public static DetailPresenter newInstance(DataManager dataManager) {
    return new DetailPresenter(dataManager);
  }
}
