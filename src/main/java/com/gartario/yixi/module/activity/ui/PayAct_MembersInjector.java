/*
 * When the injection graph calls injectMembers, this takes one presenter from the provider per
 * call and passes it to the base activity injector, which stores it in the inherited presenter
 * field.
 */
package com.gartario.yixi.module.activity.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.activity.presenter.PayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayAct_MembersInjector implements MembersInjector<PayAct> {
  private final Provider<PayPresenter> mPresenterProvider;

  public PayAct_MembersInjector(Provider<PayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayAct> create(Provider<PayPresenter> mPresenterProvider) {
    return new PayAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
