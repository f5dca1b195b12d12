/*
 * Dagger factory for NewHomePresenter. get takes a DataManager from the provider on each call and
 * passes it to the constructor, so each call returns a new presenter; create wraps a provider, and
 * newInstance builds a presenter from a DataManager directly.
 */
package com.gartario.yixi.module.main.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewHomePresenter_Factory implements Factory<NewHomePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewHomePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewHomePresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static NewHomePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewHomePresenter_Factory(dataManagerProvider);
  }

  public static NewHomePresenter newInstance(DataManager mDataManager) {
    return new NewHomePresenter(mDataManager);
  }
}
