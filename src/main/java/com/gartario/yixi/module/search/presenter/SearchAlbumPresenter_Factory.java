/*
 * Builds SearchAlbumPresenter instances for Dagger injection from a Provider of DataManager. get
 * asks the provider for a DataManager on each call and returns a new presenter. create wraps a
 * provider in a factory, while newInstance builds a presenter straight from a given DataManager.
 */
package com.gartario.yixi.module.search.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAlbumPresenter_Factory implements Factory<SearchAlbumPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchAlbumPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchAlbumPresenter get() {
    return new SearchAlbumPresenter(dataManagerProvider.get());
  }

  public static SearchAlbumPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SearchAlbumPresenter_Factory(dataManagerProvider);
  }

  public static SearchAlbumPresenter newInstance(DataManager dataManager) {
    return new SearchAlbumPresenter(dataManager);
  }
}
