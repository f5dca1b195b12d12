/*
 * Supplies SearchClassifyPresenter instances for Dagger: get pulls a DataManager from the stored
 * provider on each call and passes it to the injected constructor, while newInstance builds one
 * directly from a given DataManager.
 */
package com.gartario.yixi.module.search.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchClassifyPresenter_Factory implements Factory<SearchClassifyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchClassifyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchClassifyPresenter get() {
    return new SearchClassifyPresenter(dataManagerProvider.get());
  }

  public static SearchClassifyPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new SearchClassifyPresenter_Factory(dataManagerProvider);
  }

  public static SearchClassifyPresenter newInstance(DataManager dataManager) {
    return new SearchClassifyPresenter(dataManager);
  }
}
