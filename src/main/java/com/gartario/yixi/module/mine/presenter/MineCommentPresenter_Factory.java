/*
 * Dagger factory for MineCommentPresenter. get fetches a DataManager from the injected Provider on
 * each call and hands it to newInstance, so each call yields a separate presenter. The static
 * create wraps a provider in a new factory.
 */
package com.gartario.yixi.module.mine.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineCommentPresenter_Factory implements Factory<MineCommentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MineCommentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MineCommentPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static MineCommentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MineCommentPresenter_Factory(dataManagerProvider);
  }

  public static MineCommentPresenter newInstance(DataManager dataManager) {
    return new MineCommentPresenter(dataManager);
  }
}
