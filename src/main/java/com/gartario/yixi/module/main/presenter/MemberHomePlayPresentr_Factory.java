/*
 * Dagger Factory for MemberHomePlayPresentr: each get() takes a DataManager from the provider and
 * returns a new presenter, so player state is never shared between instances.
 */
package com.gartario.yixi.module.main.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberHomePlayPresentr_Factory implements Factory<MemberHomePlayPresentr> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberHomePlayPresentr_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberHomePlayPresentr get() {
    return newInstance(dataManagerProvider.get());
  }

  public static MemberHomePlayPresentr_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MemberHomePlayPresentr_Factory(dataManagerProvider);
  }

  /**
   * Builds the presenter straight from a DataManager without going through a provider.
   */
  public static MemberHomePlayPresentr newInstance(DataManager dataManager) {
    return new MemberHomePlayPresentr(dataManager);
  }
}
