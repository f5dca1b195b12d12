/*
 * Dagger factory for MemberBuyResultPresenter. get asks the provider for a DataManager on each
 * call and builds a new presenter from it. create wraps a provider in a factory, while newInstance
 * builds a presenter directly from a DataManager it is given, without using a provider.
 */
package com.gartario.yixi.module.member.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberBuyResultPresenter_Factory
        implements Factory<MemberBuyResultPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberBuyResultPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberBuyResultPresenter get() {
    return new MemberBuyResultPresenter(dataManagerProvider.get());
  }

  public static MemberBuyResultPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new MemberBuyResultPresenter_Factory(dataManagerProvider);
  }

  public static MemberBuyResultPresenter newInstance(DataManager dataManager) {
    return new MemberBuyResultPresenter(dataManager);
  }
}
