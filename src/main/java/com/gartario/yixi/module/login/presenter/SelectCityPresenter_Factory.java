/*
 * Provides SelectCityPresenter instances for dependency injection. get() takes a DataManager from
 * the stored provider on each call and passes it to the constructor; newInstance builds one from a
 * DataManager given directly.
 */
package com.gartario.yixi.module.login.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCityPresenter_Factory implements Factory<SelectCityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SelectCityPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SelectCityPresenter get() {
    // The factory keeps no instance, so every call returns a new presenter.
    return new SelectCityPresenter(dataManagerProvider.get());
  }

  public static SelectCityPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SelectCityPresenter_Factory(dataManagerProvider);
  }

  public static SelectCityPresenter newInstance(DataManager dataManager) {
    return new SelectCityPresenter(dataManager);
  }
}
