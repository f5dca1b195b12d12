/*
 * Gives an OrderAct its presenter. injectMembers takes an OrderPresenter from the provider and
 * hands it to the base activity's injector, which sets the inherited presenter field.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.mine.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderAct_MembersInjector implements MembersInjector<OrderAct> {
  private final Provider<OrderPresenter> mPresenterProvider;

  public OrderAct_MembersInjector(Provider<OrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderAct> create(
      Provider<OrderPresenter> mPresenterProvider) {
    return new OrderAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderAct instance) {
    // get() runs on each injection, so the provider's scope decides whether activities share a
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
