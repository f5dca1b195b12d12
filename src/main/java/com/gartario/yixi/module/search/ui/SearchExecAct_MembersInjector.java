/*
 * Puts the presenter into a SearchExecAct. It stores the provider at construction and, on each
 * injectMembers call, assigns one instance from it to the activity's mPresenter through the base
 * activity's injector.
 */
package com.gartario.yixi.module.search.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.search.presenter.SearchExecPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchExecAct_MembersInjector implements MembersInjector<SearchExecAct> {
  private final Provider<SearchExecPresenter> mPresenterProvider;

  public SearchExecAct_MembersInjector(Provider<SearchExecPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchExecAct> create(
      Provider<SearchExecPresenter> mPresenterProvider) {
    return new SearchExecAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchExecAct instance) {
    // Each call asks the provider again, so injecting twice replaces the presenter with whatever
    // the provider returns then.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
