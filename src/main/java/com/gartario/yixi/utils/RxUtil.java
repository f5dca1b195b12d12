/*
 * Two reusable transformers for network flows. One subscribes on the io scheduler and delivers on
 * the main thread. The other unwraps the Rep envelope: a nonzero error code becomes an error, and
 * missing data becomes a plain completion.
 */
package com.gartario.yixi.utils;

import com.gartario.yixi.model.api.ApiException;
import com.gartario.yixi.model.entity.base.Rep;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 线程切换与结果过滤
 */
public class RxUtil {

    /**
     * 请求在 io 线程，结果回到主线程
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 取出 Rep 的 data；error_code 不为 0 时以 ApiException 结束
     */
    public static <T> FlowableTransformer<Rep<T>, T> handleResult() {
        return new FlowableTransformer<Rep<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<Rep<T>> upstream) {
                return upstream.flatMap(new Function<Rep<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(Rep<T> rep) {
                        // A null error code counts as success, like 0. For example, code 401 with
                        // message m ends the stream with ApiException(m, 401).
                        if (rep.getError_code() != null && rep.getError_code() != 0) {
                            return Flowable.error(new ApiException(rep.getError_msg(), rep.getError_code()));
                        }
                        return createData(rep.getData());
                    }
                });
            }
        };
    }

    private static <T> Flowable<T> createData(final T data) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                // RxJava 2 rejects null in onNext, so a successful Rep without data completes with
                // no items and the subscriber's onNext never runs.
                if (data != null) {
                    emitter.onNext(data);
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }
}
