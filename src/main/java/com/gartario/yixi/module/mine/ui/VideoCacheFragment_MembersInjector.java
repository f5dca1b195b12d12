/*
 * Dagger members injector for VideoCacheFragment. It holds a presenter provider, and on each
 * injectMembers call it takes a presenter from that provider and passes it, with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.module.base.BaseFragment_MembersInjector;
import com.gartario.yixi.module.mine.presenter.VideoCachePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCacheFragment_MembersInjector
    implements MembersInjector<VideoCacheFragment> {
  private final Provider<VideoCachePresenter> mPresenterProvider;

  public VideoCacheFragment_MembersInjector(Provider<VideoCachePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoCacheFragment> create(
      Provider<VideoCachePresenter> mPresenterProvider) {
    return new VideoCacheFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoCacheFragment instance) {
    // The provider is queried at injection time rather than at construction, so the provider's own
    // scoping decides whether fragments share one presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
