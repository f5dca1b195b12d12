/*
 * Supplies a CachePlayAct with its presenter. The static create factory wraps a provider, and
 * injectMembers asks that provider for a CachePlayPresenter and passes it to
 * BaseActivity_MembersInjector.injectMPresenter for the activity.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.mine.presenter.CachePlayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CachePlayAct_MembersInjector implements MembersInjector<CachePlayAct> {
  private final Provider<CachePlayPresenter> mPresenterProvider;

  public CachePlayAct_MembersInjector(Provider<CachePlayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CachePlayAct> create(
      Provider<CachePlayPresenter> mPresenterProvider) {
    return new CachePlayAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CachePlayAct instance) {
    // The provider is queried again on every call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
