/*
 * Creates SearchExecPresenter instances for dependency injection, asking the provider for a
 * DataManager on each get call; the static helpers create the factory or build a presenter from a
 * given DataManager.
 */
package com.gartario.yixi.module.search.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchExecPresenter_Factory implements Factory<SearchExecPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchExecPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchExecPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static SearchExecPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SearchExecPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds the presenter directly from a given DataManager without using a provider.
   */
  public static SearchExecPresenter newInstance(DataManager dataManager) {
    return new SearchExecPresenter(dataManager);
  }
}
