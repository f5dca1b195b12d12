/*
 * Sets the presenter on a MusicAct. create wraps a Provider of MusicPresenter. Each injectMembers
 * call takes one presenter from that provider and stores it in the activity's mPresenter through
 * BaseActivity_MembersInjector. Whether activities share a presenter depends on how the provider
 * is scoped.
 */
package com.gartario.yixi.module.music.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.music.presenter.MusicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicAct_MembersInjector implements MembersInjector<MusicAct> {
  private final Provider<MusicPresenter> mPresenterProvider;

  public MusicAct_MembersInjector(Provider<MusicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MusicAct> create(Provider<MusicPresenter> mPresenterProvider) {
    return new MusicAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MusicAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
