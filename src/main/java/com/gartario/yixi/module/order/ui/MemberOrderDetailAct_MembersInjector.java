/*
 * Supplies MemberOrderDetailAct's presenter through Dagger members injection. A provider is
 * captured when the injector is built, and each injectMembers call takes one presenter from it and
 * passes it, with the activity, to the base activity's presenter injector.
 */
package com.gartario.yixi.module.order.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.order.presenter.MemberOrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberOrderDetailAct_MembersInjector implements MembersInjector<MemberOrderDetailAct> {
    private final Provider<MemberOrderDetailPresenter> mPresenterProvider;

    public MemberOrderDetailAct_MembersInjector(Provider<MemberOrderDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MemberOrderDetailAct> create(Provider<MemberOrderDetailPresenter> mPresenterProvider) {
        return new MemberOrderDetailAct_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MemberOrderDetailAct instance) {
        // The presenter is requested from the provider at injection time, once for each injected
        // activity.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
