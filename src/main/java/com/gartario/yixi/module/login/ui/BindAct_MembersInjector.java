/*
 * Supplies BindAct with its presenter: injectMembers takes a BindPresenter from the provider and
 * assigns it through the BaseActivity injector.
 */
package com.gartario.yixi.module.login.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.login.presenter.BindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindAct_MembersInjector implements MembersInjector<BindAct> {
  private final Provider<BindPresenter> mPresenterProvider;

  public BindAct_MembersInjector(Provider<BindPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindAct> create(Provider<BindPresenter> mPresenterProvider) {
    return new BindAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindAct instance) {
    // A fresh get() on each injection, so the activity receives whatever instance the provider
    // returns.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
