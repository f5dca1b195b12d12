/*
 * Supplies BindPresenter instances for dagger injection. get() builds a new presenter from the
 * provider's DataManager on each call, and the static helpers build the factory or a presenter
 * directly.
 */
package com.gartario.yixi.module.login.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPresenter_Factory implements Factory<BindPresenter> {
  /**
   * Resolved on every get(), so each presenter receives whatever the provider returns at that
   * moment.
   */
  private final Provider<DataManager> dataManagerProvider;

  public BindPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BindPresenter get() {
    return new BindPresenter(dataManagerProvider.get());
  }

  public static BindPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BindPresenter_Factory(dataManagerProvider);
  }

  public static BindPresenter newInstance(DataManager dataManager) {
    return new BindPresenter(dataManager);
  }
}
