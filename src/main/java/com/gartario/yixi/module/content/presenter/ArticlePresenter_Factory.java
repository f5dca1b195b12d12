/*
 * Creates ArticlePresenter instances for injection. On each call, get asks the stored DataManager
 * provider for a dependency and builds a new presenter. newInstance does the same from a
 * DataManager the caller already holds.
 */
package com.gartario.yixi.module.content.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticlePresenter_Factory implements Factory<ArticlePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ArticlePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ArticlePresenter get() {
    return new ArticlePresenter(dataManagerProvider.get());
  }

  public static ArticlePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ArticlePresenter_Factory(dataManagerProvider);
  }

  public static ArticlePresenter newInstance(DataManager dataManager) {
    return new ArticlePresenter(dataManager);
  }
}
