/*
 * Gives a FeedbackAct its presenter. injectMembers takes one FeedbackPresenter from the provider
 * and passes it to the base activity's injector, which stores it in the presenter field that
 * FeedbackAct inherits.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.mine.presenter.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackAct_MembersInjector implements MembersInjector<FeedbackAct> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackAct_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackAct> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackAct instance) {
    // get() runs on every injection, so the provider's scope decides whether two activities get
    // the same presenter or separate ones.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
