/*
 * Gives a HistoryAct its presenter. injectMembers takes a HistoryPresenter from the provider and
 * hands it to the base activity's injector, which sets the inherited presenter field.
 */
package com.gartario.yixi.module.mine.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.mine.presenter.HistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryAct_MembersInjector implements MembersInjector<HistoryAct> {
  private final Provider<HistoryPresenter> mPresenterProvider;

  public HistoryAct_MembersInjector(Provider<HistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryAct> create(
      Provider<HistoryPresenter> mPresenterProvider) {
    return new HistoryAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryAct instance) {
    // A new get() runs for each injected activity, and the provider's scope decides whether that
    // instance is shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
