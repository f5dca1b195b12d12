/*
 * Observer that turns each value from the LiveData adapter into callback calls. Transport failures
 * and non-ApiResponse values go to onFail, error_code 0 goes to onSuccess, and other codes go to
 * the showErrorMsg hook, then an optional Toast, then onFail. onFinish always runs last.
 */
package com.jalromex.module_network.api1.livedata;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.util.LogUtil;

/**
 * 观察 ProjectApi 返回的 LiveData<ApiResponse<X>>，把结果分发给 BaseObserverCallBack。
 */
public class BaseObserver<T> implements Observer<T> {

    private final BaseObserverCallBack<T> callBack;

    public BaseObserver(BaseObserverCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onChanged(T t) {
        // With no callback the value is dropped, and onFinish is not called either.
        if (callBack == null) {
            return;
        }
        try {
            // A value that is not an ApiResponse, including null, is reported as a generic
            // failure.
            if (!(t instanceof ApiResponse)) {
                callBack.onFail("网络请求失败");
                return;
            }
            ApiResponse<?> response = (ApiResponse<?>) t;
            // Checked before error_code, because failure() stores the HTTP status or -1 there, and
            // that value must not be read as a business code.
            if (response.isTransportFailure()) {
                callBack.onFail(messageOf(response));
            } else if (response.getError_code() == 0) {
                // The whole response is passed on, not getData().
                callBack.onSuccess(t);
            } else {
                String msg = messageOf(response);
                if (!callBack.showErrorMsg(response.getError_code(), msg)) {
                    showDefaultError(msg);
                }
                callBack.onFail(msg);
            }
        } finally {
            // Runs even when onSuccess or onFail throws.
            callBack.onFinish();
        }
    }

    private static String messageOf(ApiResponse<?> response) {
        String msg = response.getError_msg();
        // An empty message becomes a code-based text; for example, code 401 with an empty
        // error_msg yields 请求失败(401).
        return TextUtils.isEmpty(msg) ? "请求失败(" + response.getError_code() + ")" : msg;
    }

    /**
     * 默认的错误提示：Toast
     */
    private static void showDefaultError(String msg) {
        LogUtil.show(msg);
        Application app = currentApplication();
        if (app == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        // The Toast is shown on the main thread: directly when already there, otherwise posted to
        // a main-looper Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * Looks up the Application by reflection; any failure yields null, and showDefaultError then
     * only logs.
     */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
