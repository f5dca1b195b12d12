/*
 * Dagger members injector for the course-result screen. It holds a provider of the presenter, and
 * each injectMembers call takes one presenter from it and stores it in the activity's presenter
 * field through the base-class injector. create is the static factory that builds an injector
 * around a given provider.
 */
package com.gartario.yixi.module.member.ui;

import com.gartario.yixi.base.BaseActivity_MembersInjector;
import com.gartario.yixi.module.member.presenter.CourseBuyResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseBuyResultAct_MembersInjector implements MembersInjector<CourseBuyResultAct> {
    private final Provider<CourseBuyResultPresenter> mPresenterProvider;


    public CourseBuyResultAct_MembersInjector(Provider<CourseBuyResultPresenter> mPresenterProvider) {
        this.mPresenterProvider =  mPresenterProvider;
    }

    public static MembersInjector<CourseBuyResultAct> create(Provider<CourseBuyResultPresenter> mPresenterProvider) {
        return new CourseBuyResultAct_MembersInjector(mPresenterProvider);
    }
    @Override
    public void injectMembers(CourseBuyResultAct instance) {
        // get() is called once per injection; whether it returns a fresh or shared presenter
        // depends on the provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
