/*
 * Dagger Factory for MainPresenter: each get() pulls a DataManager from the provider and returns a
 * new presenter, so nothing is cached here.
 */
package com.gartario.yixi.module.main.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static MainPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds the presenter straight from a DataManager without going through a provider.
   */
  public static MainPresenter newInstance(DataManager dataManager) {
    return new MainPresenter(dataManager);
  }
}
