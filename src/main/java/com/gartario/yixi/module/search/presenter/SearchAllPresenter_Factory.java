/*
 * Builds SearchAllPresenter instances for Dagger injection from a Provider of DataManager. get
 * asks the provider for a DataManager on each call and returns a new presenter. create wraps a
 * provider in a factory, and newInstance builds a presenter from a given DataManager.
 */
package com.gartario.yixi.module.search.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAllPresenter_Factory implements Factory<SearchAllPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchAllPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchAllPresenter get() {
    return new SearchAllPresenter(dataManagerProvider.get());
  }

  public static SearchAllPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SearchAllPresenter_Factory(dataManagerProvider);
  }

  public static SearchAllPresenter newInstance(DataManager dataManager) {
    return new SearchAllPresenter(dataManager);
  }
}
