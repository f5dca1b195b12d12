/*
 * Dagger factory for ChangePhonePresenter: get() builds a new presenter from the DataManager its
 * provider supplies, create wraps a provider, and newInstance takes a DataManager directly.
 */
package com.gartario.yixi.module.login.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePhonePresenter_Factory implements Factory<ChangePhonePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ChangePhonePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChangePhonePresenter get() {
    // The provider is resolved on every call, so each get() returns a new presenter.
    return new ChangePhonePresenter(dataManagerProvider.get());
  }

  public static ChangePhonePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ChangePhonePresenter_Factory(dataManagerProvider);
  }

  public static ChangePhonePresenter newInstance(DataManager dataManager) {
    return new ChangePhonePresenter(dataManager);
  }
}
