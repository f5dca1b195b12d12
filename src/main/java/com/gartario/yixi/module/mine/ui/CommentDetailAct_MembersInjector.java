/*
 * Supplies a CommentDetailAct with its presenter. The static create factory wraps a provider, and
 * injectMembers asks that provider for a CommentDetailPresenter and passes it to
 * BaseActivity_MembersInjector.injectMPresenter for the activity.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.mine.presenter.CommentDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentDetailAct_MembersInjector implements MembersInjector<CommentDetailAct> {
  private final Provider<CommentDetailPresenter> mPresenterProvider;

  public CommentDetailAct_MembersInjector(Provider<CommentDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentDetailAct> create(
      Provider<CommentDetailPresenter> mPresenterProvider) {
    return new CommentDetailAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentDetailAct instance) {
    // The provider is asked again on every call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
