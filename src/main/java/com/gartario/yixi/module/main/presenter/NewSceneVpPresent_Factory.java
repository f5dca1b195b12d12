/*
 * Dagger factory for NewSceneVpPresent. get takes a DataManager from the provider on each call and
 * passes it to the constructor, so each call returns a new presenter; create wraps a provider, and
 * newInstance builds a presenter from a DataManager directly.
 */
package com.gartario.yixi.module.main.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewSceneVpPresent_Factory implements Factory<NewSceneVpPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public NewSceneVpPresent_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewSceneVpPresent get() {
    return newInstance(dataManagerProvider.get());
  }

  public static NewSceneVpPresent_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewSceneVpPresent_Factory(dataManagerProvider);
  }

  public static NewSceneVpPresent newInstance(DataManager mDataManager) {
    return new NewSceneVpPresent(mDataManager);
  }
}
