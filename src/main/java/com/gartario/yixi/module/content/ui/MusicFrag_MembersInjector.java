/*
 * Dagger members injector for MusicFrag. It keeps the Provider of MusicPresenter it was built
 * with, and on each injectMembers call it sets the fragment's inherited presenter field through
 * BaseFragment_MembersInjector.
 */
package com.gartario.yixi.module.content.ui;

import com.gartario.yixi.module.base.BaseFragment_MembersInjector;
import com.gartario.yixi.module.content.presenter.MusicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicFrag_MembersInjector implements MembersInjector<MusicFrag> {
  private final Provider<MusicPresenter> mPresenterProvider;

  public MusicFrag_MembersInjector(Provider<MusicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MusicFrag> create(Provider<MusicPresenter> mPresenterProvider) {
    return new MusicFrag_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MusicFrag instance) {
    // Provider.get is called once per injection, so whether two fragments share a presenter
    // depends on how that binding is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
