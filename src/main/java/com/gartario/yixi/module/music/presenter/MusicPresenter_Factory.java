/*
 * Dagger factory for MusicPresenter: get() builds a new presenter each time, using a DataManager
 * pulled from the wrapped provider. create wraps a provider, and newInstance builds a presenter
 * directly from a given DataManager.
 */
package com.gartario.yixi.module.music.presenter;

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
