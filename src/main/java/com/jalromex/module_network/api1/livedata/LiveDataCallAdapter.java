/*
 * Wraps a Retrofit Call in a LiveData that enqueues the call the first time it becomes active and
 * posts exactly one value. That value is either the parsed body or an ApiResponse built by
 * failure() for non-2xx replies, empty bodies and transport errors.
 */
package com.jalromex.module_network.api1.livedata;

import androidx.lifecycle.LiveData;

import com.jalromex.module_network.bean.ApiResponse;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 第一次有观察者时发起请求，结果（或失败）只投递一次。
 * 非 2xx、连接失败、解析失败都转成 ApiResponse.failure，由 BaseObserver 走 onFail。
 */
public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<R>> {

    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<R> adapt(final Call<R> call) {
        return new LiveData<R>() {
            // Guards the single enqueue: a Call can run only once, so later onActive calls, after
            // observers leave and return, just reuse the posted value.
            private final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (!started.compareAndSet(false, true)) {
                    return;
                }
                call.enqueue(new Callback<R>() {
                    @Override
                    public void onResponse(Call<R> call, Response<R> response) {
                        R body = response.body();
                        // A 2xx reply with a null body, such as 204, is treated as a failure too.
                        if (response.isSuccessful() && body != null) {
                            postValue(body);
                        } else {
                            String msg = response.message();
                            // For example, a 404 with reason Not Found posts failure(404,
                            // "网络请求失败(404) Not Found"); an empty reason adds nothing after the
                            // code.
                            postValue(failure(response.code(), "网络请求失败(" + response.code() + ")"
                                    + (msg == null || msg.isEmpty() ? "" : " " + msg)));
                        }
                    }

                    @Override
                    public void onFailure(Call<R> call, Throwable t) {
                        // Connection, timeout and conversion errors all get code -1.
                        postValue(failure(-1, "网络请求失败：" + t.getMessage()));
                    }
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    private R failure(int code, String msg) {
        return (R) ApiResponse.failure(code, msg);
    }
}
