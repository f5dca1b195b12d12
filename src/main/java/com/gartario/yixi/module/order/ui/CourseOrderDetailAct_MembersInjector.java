/*
 * Dagger members injector for CourseOrderDetailAct. injectMembers takes a presenter from the
 * provider and stores it in the activity's mPresenter through the BaseActivity injector, so the
 * activity has its presenter once injection has run.
 */
package com.gartario.yixi.module.order.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.order.presenter.CourseOrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseOrderDetailAct_MembersInjector implements MembersInjector<CourseOrderDetailAct> {
  private final Provider<CourseOrderDetailPresenter> mPresenterProvider;

  public CourseOrderDetailAct_MembersInjector(Provider<CourseOrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseOrderDetailAct> create(Provider<CourseOrderDetailPresenter> mPresenterProvider) {
    return new CourseOrderDetailAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseOrderDetailAct instance) {
    // Each call asks the provider again. Whether that yields a new presenter depends on the
    // provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
