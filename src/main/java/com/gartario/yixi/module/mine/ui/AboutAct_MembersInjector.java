/*
 * Supplies an AboutAct with its presenter. The static create factory wraps a provider, and
 * injectMembers asks that provider for an AboutPresenter on every call and passes it to
 * BaseActivity_MembersInjector.injectMPresenter for the given activity.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.mine.presenter.AboutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutAct_MembersInjector implements MembersInjector<AboutAct> {
  private final Provider<AboutPresenter> mPresenterProvider;

  public AboutAct_MembersInjector(Provider<AboutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutAct> create(Provider<AboutPresenter> mPresenterProvider) {
    return new AboutAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutAct instance) {
    // Calling this twice on one activity requests a presenter from the provider twice.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
