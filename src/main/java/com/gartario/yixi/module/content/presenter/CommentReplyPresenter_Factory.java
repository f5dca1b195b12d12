/*
 * Dagger factory for CommentReplyPresenter: get builds a new presenter on every call with a
 * DataManager taken from the provider, while newInstance builds one from a DataManager passed in
 * directly.
 */
package com.gartario.yixi.module.content.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentReplyPresenter_Factory implements Factory<CommentReplyPresenter> {
  /**
   * Read on each get call, not cached at construction.
   */
  private final Provider<DataManager> dataManagerProvider;

  public CommentReplyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CommentReplyPresenter get() {
    return new CommentReplyPresenter(dataManagerProvider.get());
  }

  public static CommentReplyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CommentReplyPresenter_Factory(dataManagerProvider);
  }

  public static CommentReplyPresenter newInstance(DataManager dataManager) {
    return new CommentReplyPresenter(dataManager);
  }
}
