/*
 * Supplies OrderDetailAct's presenter through Dagger members injection. The provider is kept from
 * construction, and each injectMembers call takes one presenter from it and passes it, with the
 * activity, to the base activity's presenter injector.
 */
package com.gartario.yixi.module.order.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.order.presenter.OrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailAct_MembersInjector implements MembersInjector<OrderDetailAct> {
    private final Provider<OrderDetailPresenter> mPresenterProvider;

    public OrderDetailAct_MembersInjector(Provider<OrderDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<OrderDetailAct> create(Provider<OrderDetailPresenter> mPresenterProvider) {
        return new OrderDetailAct_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(OrderDetailAct instance) {
        // The provider is asked for a presenter only when an activity is injected, once per call.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
