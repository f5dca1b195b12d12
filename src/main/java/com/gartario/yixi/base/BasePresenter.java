/*
 * A presenter is bound to its view by attachView and released by detachView.
 */
package com.gartario.yixi.base;

/**
 * MVP 中所有 Presenter 的公共接口
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
