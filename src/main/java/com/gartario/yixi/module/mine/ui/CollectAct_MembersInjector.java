/*
 * Supplies a CollectAct with its presenter. injectMembers asks the stored provider for a
 * CollectPresenter on each call and passes it to BaseActivity_MembersInjector.injectMPresenter,
 * and create is a static factory that wraps the provider.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.mine.presenter.CollectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectAct_MembersInjector implements MembersInjector<CollectAct> {
  private final Provider<CollectPresenter> mPresenterProvider;

  public CollectAct_MembersInjector(Provider<CollectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectAct> create(Provider<CollectPresenter> mPresenterProvider) {
    return new CollectAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectAct instance) {
    // Each injection makes its own request to the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
