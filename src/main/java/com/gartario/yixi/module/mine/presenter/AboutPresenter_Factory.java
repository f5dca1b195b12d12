/*
 * Supplies AboutPresenter instances by pulling a DataManager from the held provider. get queries
 * the provider again and returns a new presenter on each call. newInstance builds one from a
 * DataManager the caller already has.
 */
package com.gartario.yixi.module.mine.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AboutPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AboutPresenter get() {
    return new AboutPresenter(dataManagerProvider.get());
  }

  public static AboutPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new AboutPresenter_Factory(dataManagerProvider);
  }

  public static AboutPresenter newInstance(DataManager dataManager) {
    return new AboutPresenter(dataManager);
  }
}
