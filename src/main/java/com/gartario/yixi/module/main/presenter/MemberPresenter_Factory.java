/*
 * Supplies MemberPresenter instances for Dagger. get builds a new presenter from the provider's
 * DataManager on every call, and the static helpers create a factory or a presenter directly.
 */
package com.gartario.yixi.module.main.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberPresenter_Factory implements Factory<MemberPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberPresenter get() {
    // Nothing is cached, so each get call returns a distinct presenter.
    return new MemberPresenter(dataManagerProvider.get());
  }

  public static MemberPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MemberPresenter_Factory(dataManagerProvider);
  }

  /** Proxies {@link MemberPresenter#MemberPresenter(DataManager)}. */
  public static MemberPresenter newInstance(DataManager dataManager) {
    return new MemberPresenter(dataManager);
  }
}
