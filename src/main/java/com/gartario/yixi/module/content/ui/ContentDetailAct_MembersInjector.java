/*
 * Supplies ContentDetailAct's presenter for dependency injection. Each injectMembers call takes
 * one ContentPresenter from the provider and stores it in the inherited mPresenter field through
 * BaseActivity_MembersInjector. The provider is held from construction onward.
 */
package com.gartario.yixi.module.content.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.content.presenter.ContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentDetailAct_MembersInjector implements MembersInjector<ContentDetailAct> {
  private final Provider<ContentPresenter> mPresenterProvider;

  public ContentDetailAct_MembersInjector(Provider<ContentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContentDetailAct> create(
      Provider<ContentPresenter> mPresenterProvider) {
    return new ContentDetailAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContentDetailAct instance) {
    // The provider is asked on every call, so whether the activity gets a new presenter or a
    // shared one depends on how the provider is bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
