/*
 * Injects a SplashAct by taking a presenter from the provider and storing it through
 * BaseActivity_MembersInjector. create wraps a provider for Dagger's component code.
 */
package com.gartario.yixi.module.other.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.other.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashAct_MembersInjector implements MembersInjector<SplashAct> {
  private final Provider<SplashPresenter> mPresenterProvider;

  public SplashAct_MembersInjector(Provider<SplashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SplashAct> create(Provider<SplashPresenter> mPresenterProvider) {
    return new SplashAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SplashAct instance) {
    // Sets the activity's mPresenter field, which onCreate and onViewCreated use.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
