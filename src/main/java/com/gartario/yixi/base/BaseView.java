/*
 * Error messages arrive as text or as a string resource; the three state methods report loading
 * progress.
 */
package com.gartario.yixi.base;

import androidx.annotation.StringRes;

/**
 * MVP 中所有 View 的公共接口
 */
public interface BaseView {

    void showErrorMsg(String msg);

    void showErrorMsg(@StringRes int msgRes);

    void stateLoading();

    void stateLoadCompleted();

    void stateError();
}
