/*
 * Dagger Factory for MemberBookPresenter: get() takes a DataManager from the provider and builds a
 * new presenter every time, so each request gets a separate instance with no shared state.
 */
package com.gartario.yixi.module.main.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberBookPresenter_Factory implements Factory<MemberBookPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberBookPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberBookPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static MemberBookPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MemberBookPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds the presenter straight from a DataManager without going through a provider.
   */
  public static MemberBookPresenter newInstance(DataManager dataManager) {
    return new MemberBookPresenter(dataManager);
  }
}
