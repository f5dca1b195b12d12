/*
 * Supplies SearchAlbumAct with its presenter. injectMembers() pulls a value from the
 * SearchAlbumPresenter provider on each call and stores it, through BaseActivity_MembersInjector,
 * in the activity's mPresenter field. create() just wraps the provider for later use.
 */
package com.gartario.yixi.module.search.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.search.presenter.SearchAlbumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAlbumAct_MembersInjector implements MembersInjector<SearchAlbumAct> {
  private final Provider<SearchAlbumPresenter> mPresenterProvider;

  public SearchAlbumAct_MembersInjector(Provider<SearchAlbumPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchAlbumAct> create(
      Provider<SearchAlbumPresenter> mPresenterProvider) {
    return new SearchAlbumAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchAlbumAct instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
