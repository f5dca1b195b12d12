/*
 * Puts the presenter into a SearchClassifyAct. The provider is stored when the injector is built,
 * and each injectMembers call takes one instance from it. That instance is assigned to the
 * activity's mPresenter through the base activity's injector.
 */
package com.gartario.yixi.module.search.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.search.presenter.SearchClassifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchClassifyAct_MembersInjector
    implements MembersInjector<SearchClassifyAct> {
  private final Provider<SearchClassifyPresenter> mPresenterProvider;

  public SearchClassifyAct_MembersInjector(Provider<SearchClassifyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchClassifyAct> create(
      Provider<SearchClassifyPresenter> mPresenterProvider) {
    return new SearchClassifyAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchClassifyAct instance) {
    // Whether this instance is new or shared depends on the provider the injector was created
    // with.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
