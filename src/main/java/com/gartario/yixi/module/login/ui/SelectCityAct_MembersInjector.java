/*
 * Dagger injector for the select-city screen: it keeps a presenter provider and, on each
 * injectMembers call, takes one presenter from it and passes it to the base activity's injector,
 * which sets mPresenter.
 */
package com.gartario.yixi.module.login.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.login.presenter.SelectCityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCityAct_MembersInjector implements MembersInjector<SelectCityAct> {
    private final Provider<SelectCityPresenter> mPresenterProvider;

    public SelectCityAct_MembersInjector(Provider<SelectCityPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SelectCityAct> create(Provider<SelectCityPresenter> mPresenterProvider) {
        return new SelectCityAct_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SelectCityAct instance) {
        // Each call asks the provider again, so whether screens share a presenter depends on the
        // provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
