/*
 * Lets the dependency injection framework set the presenter on the checkout activity. create wraps
 * a provider, and each injectMembers call takes one presenter from it and stores it in the
 * activity's mPresenter field through the base activity's injector.
 */
package com.gartario.yixi.module.member.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.member.presenter.MemberCourseBuyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberBuyCourseAct_MembersInjector implements MembersInjector<MemberBuyCourseAct> {
  private final Provider<MemberCourseBuyPresenter> mPresenterProvider;

  public MemberBuyCourseAct_MembersInjector(Provider<MemberCourseBuyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MemberBuyCourseAct> create(
      Provider<MemberCourseBuyPresenter> mPresenterProvider) {
    return new MemberBuyCourseAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MemberBuyCourseAct instance) {
    // get is called once for each injection, so injecting the same activity again replaces its
    // presenter with whatever the provider then returns.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
