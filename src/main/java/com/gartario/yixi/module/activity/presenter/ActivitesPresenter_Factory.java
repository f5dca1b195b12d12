/*
 * Builds ActivitesPresenter instances for Dagger. get() asks the stored provider for a DataManager
 * on each call and returns a new presenter. newInstance() builds one from a DataManager that is
 * passed in directly.
 */
package com.gartario.yixi.module.activity.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitesPresenter_Factory implements Factory<ActivitesPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ActivitesPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ActivitesPresenter get() {
    return new ActivitesPresenter(dataManagerProvider.get());
  }

  public static ActivitesPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ActivitesPresenter_Factory(dataManagerProvider);
  }

  public static ActivitesPresenter newInstance(DataManager dataManager) {
    return new ActivitesPresenter(dataManager);
  }
}
