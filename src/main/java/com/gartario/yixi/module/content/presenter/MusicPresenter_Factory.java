/*
 * Dagger factory for MusicPresenter: each get() takes a DataManager from the provider and returns
 * a new presenter. create wraps a provider, and newInstance takes the manager directly.
 */
package com.gartario.yixi.module.content.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicPresenter_Factory implements Factory<MusicPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MusicPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MusicPresenter get() {
    return new MusicPresenter(dataManagerProvider.get());
  }

  public static MusicPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MusicPresenter_Factory(dataManagerProvider);
  }

  public static MusicPresenter newInstance(DataManager dataManager) {
    return new MusicPresenter(dataManager);
  }
}
