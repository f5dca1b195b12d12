/*
 * Supplies a CacheAct with its presenter. injectMembers asks the stored provider for a
 * VideoCachePresenter on each call and passes it to BaseActivity_MembersInjector.injectMPresenter,
 * and create is a static factory that wraps the provider.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.mine.presenter.VideoCachePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheAct_MembersInjector implements MembersInjector<CacheAct> {
  private final Provider<VideoCachePresenter> mPresenterProvider;

  public CacheAct_MembersInjector(Provider<VideoCachePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CacheAct> create(Provider<VideoCachePresenter> mPresenterProvider) {
    return new CacheAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CacheAct instance) {
    // Each call makes its own request to the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
