/*
 * Supplies ContentDetailFrag's presenter for dependency injection. Each injectMembers call takes
 * one DetailPresenter from the provider and stores it in the inherited mPresenter field through
 * BaseFragment_MembersInjector, so it is set before initEventAndData uses it.
 */
package com.gartario.yixi.module.content.ui;

import com.gartario.yixi.module.base.BaseFragment_MembersInjector;
import com.gartario.yixi.module.content.presenter.DetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentDetailFrag_MembersInjector
    implements MembersInjector<ContentDetailFrag> {
  private final Provider<DetailPresenter> mPresenterProvider;

  public ContentDetailFrag_MembersInjector(Provider<DetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContentDetailFrag> create(
      Provider<DetailPresenter> mPresenterProvider) {
    return new ContentDetailFrag_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContentDetailFrag instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
