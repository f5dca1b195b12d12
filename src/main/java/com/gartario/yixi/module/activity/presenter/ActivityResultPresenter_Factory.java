/*
 * Supplies ActivityResultPresenter objects to Dagger through its Factory interface. get()
 * constructs a new presenter around whatever DataManager the stored provider returns at that
 * moment. create() wraps a provider in a factory, and newInstance() builds a presenter straight
 * from a given DataManager.
 */
package com.gartario.yixi.module.activity.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityResultPresenter_Factory implements Factory<ActivityResultPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ActivityResultPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ActivityResultPresenter get() {
    return new ActivityResultPresenter(dataManagerProvider.get());
  }

  public static ActivityResultPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ActivityResultPresenter_Factory(dataManagerProvider);
  }

  public static ActivityResultPresenter newInstance(DataManager dataManager) {
    return new ActivityResultPresenter(dataManager);
  }
}
