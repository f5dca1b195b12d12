/*
 * Supplies PayPresenter objects to Dagger. get() builds a new one from a DataManager pulled from
 * the stored provider on each call. The static newInstance() builds one from a DataManager passed
 * in directly.
 */
package com.gartario.yixi.module.activity.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayPresenter_Factory implements Factory<PayPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PayPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PayPresenter get() {
    return new PayPresenter(dataManagerProvider.get());
  }

  public static PayPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PayPresenter_Factory(dataManagerProvider);
  }

  public static PayPresenter newInstance(DataManager dataManager) {
    return new PayPresenter(dataManager);
  }
}
