/*
 * Injects the presenter into the payment result activity. A wrapped provider supplies one
 * presenter for each injectMembers call, and the base activity's injector stores it in mPresenter,
 * which initEventAndData then uses.
 */
package com.gartario.yixi.module.member.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.member.presenter.MemberBuyResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberBuyResultAct_MembersInjector implements MembersInjector<MemberBuyResultAct> {
  private final Provider<MemberBuyResultPresenter> mPresenterProvider;

  public MemberBuyResultAct_MembersInjector(Provider<MemberBuyResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MemberBuyResultAct> create(
      Provider<MemberBuyResultPresenter> mPresenterProvider) {
    return new MemberBuyResultAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MemberBuyResultAct instance) {
    // Each call fetches a presenter from the provider, so a repeated injection overwrites the
    // earlier one.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
