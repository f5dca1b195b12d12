/*
 * Callback base in which only onSuccess is abstract; the other hooks default to logging, doing
 * nothing, or returning false.
 */
package com.jalromex.module_network.api1.livedata;

import com.jalromex.module_network.util.LogUtil;

/**
 * BaseObserver 的回调：
 * 成功（error_code == 0）-> onSuccess；
 * 业务错误 -> showErrorMsg(code, msg)（返回 true 表示自己已处理提示，不再显示默认提示）-> onFail(msg)；
 * 网络失败 -> onFail(msg)；
 * 无论成功失败，最后都会调用 onFinish。
 */
public abstract class BaseObserverCallBack<T> {

    public abstract void onSuccess(T data);

    public void onFail(String msg) {
        LogUtil.show("onFail: " + msg);
    }

    public void onFinish() {
    }

    /**
     * @return true 表示已自行提示，BaseObserver 不再显示默认的错误提示
     */
    public boolean showErrorMsg(String errorMsg) {
        return false;
    }

    /**
     * 带错误码的版本，默认交给 showErrorMsg(String)
     */
    public boolean showErrorMsg(int code, String errorMsg) {
        // Subclasses may override either overload. BaseObserver calls this one, which falls back
        // to the one-argument version, so returning false from both keeps the default Toast.
        return showErrorMsg(errorMsg);
    }
}
