/*
 * Supplies MinePresenter instances for Dagger: get makes a new presenter from the provider's
 * DataManager on each call, create wraps a provider in a factory, and newInstance builds a
 * presenter from a given DataManager.
 */
package com.gartario.yixi.module.main.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MinePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MinePresenter get() {
    // A new presenter is made for each call, with nothing cached.
    return new MinePresenter(dataManagerProvider.get());
  }

  public static MinePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MinePresenter_Factory(dataManagerProvider);
  }

  /** Proxies {@link MinePresenter#MinePresenter(DataManager)}. */
  public static MinePresenter newInstance(DataManager dataManager) {
    return new MinePresenter(dataManager);
  }
}
