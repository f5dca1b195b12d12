/*
 * Dagger members injector for TvFrag, holding a Provider of TvPresenter. create and the
 * constructor only store it, and injectMembers does the actual work.
 */
package com.gartario.yixi.module.content.ui;

import com.gartario.yixi.module.base.BaseFragment_MembersInjector;
import com.gartario.yixi.module.content.presenter.TvPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TvFrag_MembersInjector implements MembersInjector<TvFrag> {
  private final Provider<TvPresenter> mPresenterProvider;

  public TvFrag_MembersInjector(Provider<TvPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TvFrag> create(Provider<TvPresenter> mPresenterProvider) {
    return new TvFrag_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TvFrag instance) {
    // A presenter is taken from the provider at each injection and written into the mPresenter
    // field that TvFrag inherits from BaseFragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
