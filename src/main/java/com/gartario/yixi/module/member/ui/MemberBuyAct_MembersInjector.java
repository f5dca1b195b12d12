/*
 * Dagger members injector for the membership checkout screen. On each injectMembers call it takes
 * one presenter from the held provider and stores it in the activity through the base-class
 * injector. create builds an injector for a given provider.
 */
package com.gartario.yixi.module.member.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.member.presenter.MemberBuyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberBuyAct_MembersInjector implements MembersInjector<MemberBuyAct> {
    private final Provider<MemberBuyPresenter> mPresenterProvider;


    public MemberBuyAct_MembersInjector(Provider<MemberBuyPresenter> mPresenterProvider) {
        this.mPresenterProvider =  mPresenterProvider;
    }

    public static MembersInjector<MemberBuyAct> create(Provider<MemberBuyPresenter> mPresenterProvider) {
        return new MemberBuyAct_MembersInjector(mPresenterProvider);
    }
    @Override
    public void injectMembers(MemberBuyAct instance) {
        // Whether each call gets a new presenter or a shared one is set by the provider's scope,
        // not here.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
