/*
 * Dagger factory for CommentDetailPresenter. Each get takes a DataManager from the provider and
 * passes it to the injected constructor, so every call returns a new presenter. create and
 * newInstance are the static entry points for wiring and for direct construction.
 */
package com.gartario.yixi.module.mine.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDetailPresenter_Factory implements Factory<CommentDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CommentDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CommentDetailPresenter get() {
	return newInstance(dataManagerProvider.get());
  }

  public static CommentDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
	return new CommentDetailPresenter_Factory(dataManagerProvider);
  }

  public static CommentDetailPresenter newInstance(DataManager dataManager) {
	return new CommentDetailPresenter(dataManager);
  }
}
