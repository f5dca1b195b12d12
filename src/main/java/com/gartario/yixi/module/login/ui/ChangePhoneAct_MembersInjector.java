/*
 * Supplies ChangePhoneAct with its presenter: injectMembers gets a ChangePhonePresenter from the
 * provider and assigns it through the BaseActivity injector.
 */
package com.gartario.yixi.module.login.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.login.presenter.ChangePhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneAct_MembersInjector implements MembersInjector<ChangePhoneAct> {
  private final Provider<ChangePhonePresenter> mPresenterProvider;

  public ChangePhoneAct_MembersInjector(Provider<ChangePhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangePhoneAct> create(
      Provider<ChangePhonePresenter> mPresenterProvider) {
    return new ChangePhoneAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePhoneAct instance) {
    // The provider is asked again on every injection, and nothing is cached here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
