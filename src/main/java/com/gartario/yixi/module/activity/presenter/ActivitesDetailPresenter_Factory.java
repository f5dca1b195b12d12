/*
 * Builds ActivitesDetailPresenter instances for Dagger's Factory interface. get() pulls a
 * DataManager from the stored provider on each call and constructs a new presenter, so nothing is
 * cached here. create() wraps a provider, while newInstance() takes a DataManager directly and
 * skips the provider.
 */
package com.gartario.yixi.module.activity.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitesDetailPresenter_Factory implements Factory<ActivitesDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ActivitesDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ActivitesDetailPresenter get() {
    // A new presenter is built on every call; any single-instance behaviour has to come from the
    // provider or the component, not from this method.
    return new ActivitesDetailPresenter(dataManagerProvider.get());
  }

  public static ActivitesDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ActivitesDetailPresenter_Factory(dataManagerProvider);
  }

  public static ActivitesDetailPresenter newInstance(DataManager dataManager) {
    return new ActivitesDetailPresenter(dataManager);
  }
}
