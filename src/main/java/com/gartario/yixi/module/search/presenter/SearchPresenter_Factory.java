/*
 * Builds SearchPresenter for Dagger. get() asks the DataManager provider for a value on each call
 * and passes it to the constructor; create() and newInstance() offer the same construction without
 * holding a presenter.
 */
package com.gartario.yixi.module.search.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchPresenter get() {
    return new SearchPresenter(dataManagerProvider.get());
  }

  public static SearchPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SearchPresenter_Factory(dataManagerProvider);
  }

  public static SearchPresenter newInstance(DataManager dataManager) {
    return new SearchPresenter(dataManager);
  }
}
