/*
 * Sets the presenter on a MediaTvAct. create wraps a Provider of MediaTvPresenter. Each
 * injectMembers call takes a presenter from that provider and stores it through
 * BaseActivity_MembersInjector in the activity's mPresenter. Whether the same presenter is reused
 * across calls depends on the provider's scope.
 */
package com.gartario.yixi.module.music.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.music.presenter.MediaTvPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaTvAct_MembersInjector implements MembersInjector<MediaTvAct> {
  private final Provider<MediaTvPresenter> mPresenterProvider;

  public MediaTvAct_MembersInjector(Provider<MediaTvPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MediaTvAct> create(Provider<MediaTvPresenter> mPresenterProvider) {
    return new MediaTvAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MediaTvAct instance) {
    // Calls get on every injection, so a provider with no scope yields a fresh presenter for each
    // activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
