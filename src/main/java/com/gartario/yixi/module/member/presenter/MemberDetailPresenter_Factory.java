/*
 * Dagger factory for MemberDetailPresenter. get builds a new presenter on each call, using a
 * DataManager taken from the provider. create wraps a provider in a factory, and newInstance
 * constructs a presenter straight from a DataManager it is given.
 */
package com.gartario.yixi.module.member.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberDetailPresenter_Factory implements Factory<MemberDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberDetailPresenter get() {
    return new MemberDetailPresenter(dataManagerProvider.get());
  }

  public static MemberDetailPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new MemberDetailPresenter_Factory(dataManagerProvider);
  }

  public static MemberDetailPresenter newInstance(DataManager dataManager) {
    return new MemberDetailPresenter(dataManager);
  }
}
