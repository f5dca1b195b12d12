/*
 * Dagger factory that builds OrderDetailPresenter from a DataManager provider. get() creates a new
 * presenter on every call, taking a value from the provider each time. newInstance skips the
 * provider and uses the given DataManager directly.
 */
package com.gartario.yixi.module.order.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OrderDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    return new OrderDetailPresenter(dataManagerProvider.get());
  }

  public static OrderDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OrderDetailPresenter_Factory(dataManagerProvider);
  }

  public static OrderDetailPresenter newInstance(DataManager dataManager) {
    return new OrderDetailPresenter(dataManager);
  }
}
