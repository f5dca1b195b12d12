/*
 * Supplies CollectPresenter instances by pulling a DataManager from the held provider. get queries
 * the provider again and returns a new presenter on each call. newInstance builds one from a
 * DataManager the caller already has.
 */
package com.gartario.yixi.module.mine.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectPresenter_Factory implements Factory<CollectPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CollectPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CollectPresenter get() {
    return new CollectPresenter(dataManagerProvider.get());
  }

  public static CollectPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CollectPresenter_Factory(dataManagerProvider);
  }

  public static CollectPresenter newInstance(DataManager dataManager) {
    return new CollectPresenter(dataManager);
  }
}
