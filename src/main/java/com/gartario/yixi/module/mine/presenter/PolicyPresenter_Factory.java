/*
 * Builds PolicyPresenter objects for Dagger: get() asks the held DataManager provider for a value
 * on each call and passes it to the constructor, while newInstance builds a presenter straight
 * from a DataManager already in hand.
 */
package com.gartario.yixi.module.mine.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PolicyPresenter_Factory implements Factory<PolicyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PolicyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PolicyPresenter get() {
    // A new presenter is created on every call; nothing is cached.
    return new PolicyPresenter(dataManagerProvider.get());
  }

  public static PolicyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PolicyPresenter_Factory(dataManagerProvider);
  }

  public static PolicyPresenter newInstance(DataManager dataManager) {
    return new PolicyPresenter(dataManager);
  }
}
