/*
 * Dagger factory for NewSceneDatePresenter. get takes a DataManager from the provider on each call
 * and passes it to the constructor, so each call returns a new presenter; create wraps a provider,
 * and newInstance builds a presenter from a DataManager directly.
 */
package com.gartario.yixi.module.main.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewSceneDatePresenter_Factory implements Factory<NewSceneDatePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewSceneDatePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewSceneDatePresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static NewSceneDatePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewSceneDatePresenter_Factory(dataManagerProvider);
  }

  public static NewSceneDatePresenter newInstance(DataManager dataManager) {
    return new NewSceneDatePresenter(dataManager);
  }
}
