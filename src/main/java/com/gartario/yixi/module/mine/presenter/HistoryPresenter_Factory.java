/*
 * Dagger factory for HistoryPresenter. Each get takes a DataManager from the provider and returns
 * a new presenter built with it. create wraps a provider, and newInstance constructs directly.
 */
package com.gartario.yixi.module.mine.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HistoryPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HistoryPresenter get() {
	return newInstance(dataManagerProvider.get());
  }

  public static HistoryPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
	return new HistoryPresenter_Factory(dataManagerProvider);
  }

  public static HistoryPresenter newInstance(DataManager dataManager) {
	return new HistoryPresenter(dataManager);
  }
}
