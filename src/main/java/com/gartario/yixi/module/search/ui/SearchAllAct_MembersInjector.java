/*
 * Supplies SearchAllAct with its presenter. injectMembers() draws a value from the
 * SearchAllPresenter provider each time it runs and stores it, through
 * BaseActivity_MembersInjector, in the activity's mPresenter field. create() just keeps the
 * provider until then.
 */
package com.gartario.yixi.module.search.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.search.presenter.SearchAllPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAllAct_MembersInjector implements MembersInjector<SearchAllAct> {
  private final Provider<SearchAllPresenter> mPresenterProvider;

  public SearchAllAct_MembersInjector(Provider<SearchAllPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchAllAct> create(
      Provider<SearchAllPresenter> mPresenterProvider) {
    return new SearchAllAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchAllAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
