/*
 * Gives a MusicCacheFragment its presenter. injectMembers takes a VideoCachePresenter from the
 * provider and passes it to the base fragment's injector, which sets the fragment's inherited
 * presenter field.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.module.base.BaseFragment_MembersInjector;
import com.gartario.yixi.module.mine.presenter.VideoCachePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicCacheFragment_MembersInjector implements MembersInjector<MusicCacheFragment> {
  private final Provider<VideoCachePresenter> mPresenterProvider;

  public MusicCacheFragment_MembersInjector(Provider<VideoCachePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MusicCacheFragment> create(
      Provider<VideoCachePresenter> mPresenterProvider) {
    return new MusicCacheFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MusicCacheFragment instance) {
    // Each injection calls get(), so the provider's scope decides whether fragments share a
    // presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
