/*
 * Base RxJava subscriber. Subclasses supply onNext, while errors and completion are reported to
 * the BaseView given at construction. Both callbacks tolerate a null view.
 */
package com.gartario.yixi.base;

import android.util.Log;

import com.gartario.yixi.model.api.ApiException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 统一处理请求出错：接口返回的错误信息和网络错误都交给 View 提示。
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private final BaseView mView;

    public CommonSubscriber(BaseView view) {
        this.mView = view;
    }

    @Override
    public void onError(Throwable e) {
        Log.w("CommonSubscriber", "request failed", e);
        // With no view, an error is only logged.
        if (mView == null) {
            return;
        }
        if (e instanceof ApiException) {
            mView.showErrorMsg(e.getMessage());
        } else if (e instanceof IOException) {
            mView.showErrorMsg("网络连接失败，请稍后重试");
        } else {
            mView.showErrorMsg("未知错误");
        }
        // Every error path that has a view ends in stateError, after the message is shown.
        mView.stateError();
    }

    @Override
    public void onComplete() {
        if (mView != null) {
            mView.stateLoadCompleted();
        }
    }
}
