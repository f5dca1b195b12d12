/*
 * Builds CourseOrderDetailPresenter instances for Dagger from a DataManager provider.
 */
package com.gartario.yixi.module.order.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseOrderDetailPresenter_Factory implements Factory<CourseOrderDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CourseOrderDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CourseOrderDetailPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static CourseOrderDetailPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new CourseOrderDetailPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter directly from an existing DataManager, with no provider involved.
   */
  public static CourseOrderDetailPresenter newInstance(DataManager dataManager) {
    return new CourseOrderDetailPresenter(dataManager);
  }
}
