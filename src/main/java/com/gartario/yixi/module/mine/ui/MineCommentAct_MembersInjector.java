/*
 * Gives a MineCommentAct its presenter. injectMembers takes a MineCommentPresenter from the
 * provider and hands it to the base activity's injector, which stores it in the inherited
 * presenter field.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.mine.presenter.MineCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineCommentAct_MembersInjector implements MembersInjector<MineCommentAct> {
  private final Provider<MineCommentPresenter> mPresenterProvider;

  public MineCommentAct_MembersInjector(Provider<MineCommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineCommentAct> create(
      Provider<MineCommentPresenter> mPresenterProvider) {
    return new MineCommentAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineCommentAct instance) {
    // get() runs once per injection, and the provider's scope decides whether that presenter is
    // new or shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
