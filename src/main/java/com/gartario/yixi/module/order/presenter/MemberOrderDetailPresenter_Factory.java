package com.gartario.yixi.module.order.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MemberOrderDetailPresenter instances for Dagger from a DataManager provider.
 */
public final class MemberOrderDetailPresenter_Factory implements Factory<MemberOrderDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MemberOrderDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MemberOrderDetailPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static MemberOrderDetailPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new MemberOrderDetailPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter directly from an existing DataManager, with no provider involved.
   */
  public static MemberOrderDetailPresenter newInstance(DataManager dataManager) {
    return new MemberOrderDetailPresenter(dataManager);
  }
}
