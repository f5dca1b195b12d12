/*
 * Dagger factory for NewScenePresenter. get takes a DataManager from the provider on each call and
 * passes it to the constructor, so each call returns a new presenter; create wraps a provider, and
 * newInstance builds a presenter from a DataManager directly.
 */
package com.gartario.yixi.module.main.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewScenePresenter_Factory implements Factory<NewScenePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewScenePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewScenePresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static NewScenePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewScenePresenter_Factory(dataManagerProvider);
  }

  public static NewScenePresenter newInstance(DataManager mDataManager) {
    return new NewScenePresenter(mDataManager);
  }
}
