/*
 * Builds CommentPresenter instances for dependency injection by pulling a DataManager from the
 * given provider each time get is called.
 */
package com.gartario.yixi.module.content.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentPresenter_Factory implements Factory<CommentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CommentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CommentPresenter get() {
    return new CommentPresenter(dataManagerProvider.get());
  }

  public static CommentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CommentPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter from an existing DataManager without going through a provider.
   */
  public static CommentPresenter newInstance(DataManager dataManager) {
    return new CommentPresenter(dataManager);
  }
}
