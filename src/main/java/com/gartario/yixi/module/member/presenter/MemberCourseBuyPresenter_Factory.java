/*
 * Dagger factory for MemberCourseBuyPresenter, whose constructor takes a DataManager. get builds a
 * new presenter with a DataManager drawn from the provider on each call. create wraps a provider
 * in a factory, and newInstance constructs a presenter directly from a supplied DataManager.
 */
package com.gartario.yixi.module.member.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberCourseBuyPresenter_Factory
        implements Factory<MemberCourseBuyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberCourseBuyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberCourseBuyPresenter get() {
    return new MemberCourseBuyPresenter(dataManagerProvider.get());
  }

  public static MemberCourseBuyPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new MemberCourseBuyPresenter_Factory(dataManagerProvider);
  }

  public static MemberCourseBuyPresenter newInstance(DataManager dataManager) {
    return new MemberCourseBuyPresenter(dataManager);
  }
}
