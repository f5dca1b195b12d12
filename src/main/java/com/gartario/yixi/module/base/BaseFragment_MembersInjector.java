/*
 * Sets the presenter field on any BaseFragment subtype. injectMembers pulls one presenter from the
 * provider per call. The static injectMPresenter does the assignment, so other injectors can reuse
 * it.
 */
package com.gartario.yixi.module.base;

import com.gartario.yixi.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseFragment<T> instance, T mPresenter) {
    // Only assigns the field; attaching the view happens later, in the fragment's onViewCreated.
    instance.mPresenter = mPresenter;
  }
}
