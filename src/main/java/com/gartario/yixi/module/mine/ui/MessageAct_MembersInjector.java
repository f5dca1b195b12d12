/*
 * Gives a MessageAct its presenter. injectMembers takes a MessagePresenter from the provider and
 * passes it to the base activity's injector, which sets the inherited presenter field.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.mine.presenter.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageAct_MembersInjector implements MembersInjector<MessageAct> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageAct_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageAct> create(
      Provider<MessagePresenter> mPresenterProvider) {
    return new MessageAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageAct instance) {
    // Each injection calls get(), so the provider's scope decides whether activities share a
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
