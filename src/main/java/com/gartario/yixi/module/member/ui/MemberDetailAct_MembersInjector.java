/*
 * Lets dependency injection fill a MemberDetailAct. injectMembers asks the provider for a
 * presenter and stores it through the injector for BaseActivity, the class that owns the presenter
 * field. Each injectMembers call makes a fresh get on the provider, so the provider's scope
 * decides whether instances are shared.
 */
package com.gartario.yixi.module.member.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.member.presenter.MemberDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberDetailAct_MembersInjector implements MembersInjector<MemberDetailAct> {
  private final Provider<MemberDetailPresenter> mPresenterProvider;

  public MemberDetailAct_MembersInjector(Provider<MemberDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MemberDetailAct> create(
      Provider<MemberDetailPresenter> mPresenterProvider) {
    return new MemberDetailAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MemberDetailAct instance) {
    // The presenter is written through the base class's injector because the field belongs to
    // BaseActivity, not to this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
