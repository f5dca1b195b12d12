/*
 * Dagger factory that builds a new MemberBuyPresenter on each get call, using a DataManager taken
 * from the given provider; newInstance builds one from a DataManager passed directly.
 */
package com.gartario.yixi.module.member.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberBuyPresenter_Factory implements Factory<MemberBuyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberBuyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberBuyPresenter get() {
    return new MemberBuyPresenter(dataManagerProvider.get());
  }

  public static MemberBuyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MemberBuyPresenter_Factory(dataManagerProvider);
  }

  public static MemberBuyPresenter newInstance(DataManager dataManager) {
    return new MemberBuyPresenter(dataManager);
  }
}
