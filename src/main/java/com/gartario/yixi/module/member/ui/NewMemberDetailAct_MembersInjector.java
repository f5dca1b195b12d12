/*
 * Lets dependency injection fill a NewMemberDetailAct. injectMembers takes a presenter from the
 * provider and stores it through BaseActivity's injector, because BaseActivity owns the presenter
 * field. Each call draws a new get from the provider, so its scope decides whether one presenter
 * instance is shared.
 */
package com.gartario.yixi.module.member.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.member.presenter.NewMemberDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMemberDetailAct_MembersInjector implements MembersInjector<NewMemberDetailAct> {
  private final Provider<NewMemberDetailPresenter> mPresenterProvider;

  public NewMemberDetailAct_MembersInjector(Provider<NewMemberDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewMemberDetailAct> create(
      Provider<NewMemberDetailPresenter> mPresenterProvider) {
    return new NewMemberDetailAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewMemberDetailAct instance) {
    // Writing the presenter through the base class's injector keeps the field's one write path in
    // BaseActivity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
