/*
 * Supplies LoginAct with its presenter: injectMembers takes a LoginPresenter from the provider and
 * sets it through the BaseActivity injector.
 */
package com.gartario.yixi.module.login.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.login.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAct_MembersInjector implements MembersInjector<LoginAct> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginAct_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginAct> create(Provider<LoginPresenter> mPresenterProvider) {
    return new LoginAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginAct instance) {
    // Each injection calls get() again, so the provider decides whether instances are shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
