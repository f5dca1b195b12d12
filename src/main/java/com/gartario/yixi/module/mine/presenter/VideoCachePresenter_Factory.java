/*
 * Dagger factory for VideoCachePresenter: get() asks the DataManager provider for an instance on
 * each call and passes it to the constructor, while the static create and newInstance methods
 * build the factory or the presenter directly.
 */
package com.gartario.yixi.module.mine.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoCachePresenter_Factory implements Factory<VideoCachePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public VideoCachePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VideoCachePresenter get() {
    return new VideoCachePresenter(dataManagerProvider.get());
  }

  public static VideoCachePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new VideoCachePresenter_Factory(dataManagerProvider);
  }

  public static VideoCachePresenter newInstance(DataManager dataManager) {
    return new VideoCachePresenter(dataManager);
  }
}
