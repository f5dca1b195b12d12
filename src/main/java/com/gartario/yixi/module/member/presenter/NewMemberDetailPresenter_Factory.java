/*
 * Dagger factory for NewMemberDetailPresenter, whose constructor takes a DataManager. get draws a
 * DataManager from the provider on each call and returns a new presenter. create wraps a provider
 * in a factory, while newInstance builds a presenter directly from a supplied DataManager.
 */
package com.gartario.yixi.module.member.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewMemberDetailPresenter_Factory
        implements Factory<NewMemberDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewMemberDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewMemberDetailPresenter get() {
    return new NewMemberDetailPresenter(dataManagerProvider.get());
  }

  public static NewMemberDetailPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new NewMemberDetailPresenter_Factory(dataManagerProvider);
  }

  public static NewMemberDetailPresenter newInstance(DataManager dataManager) {
    return new NewMemberDetailPresenter(dataManager);
  }
}
