/*
 * Supplies SearchAct with its presenter. injectMembers() takes a value from the SearchPresenter
 * provider and stores it, through BaseActivity_MembersInjector, in the activity's mPresenter
 * field. create() only wraps the provider; nothing is fetched until injectMembers() runs.
 */
package com.gartario.yixi.module.search.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.search.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAct_MembersInjector implements MembersInjector<SearchAct> {
  private final Provider<SearchPresenter> mPresenterProvider;

  public SearchAct_MembersInjector(Provider<SearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchAct> create(Provider<SearchPresenter> mPresenterProvider) {
    return new SearchAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
