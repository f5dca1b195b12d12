/*
 * Dagger members injector for BaseActivity. injectMembers draws one presenter from the provider
 * and writes it into the protected mPresenter field; that direct write is possible because this
 * class shares the activity's package.
 */
package com.gartario.yixi.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected presenter on any BaseActivity; the static setter lets subclass injectors reuse
 * it.
 */
public final class BaseActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // The provider is asked on every injection, so an unscoped binding yields a new presenter for
    // each activity.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
