/*
 * A process-wide event bus built on one serialized PublishProcessor. post pushes any object and
 * subscribers filter by class. There is no replay, so only subscribers present at post time
 * receive an event.
 */
package com.gartario.yixi.utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 进程内的事件总线
 */
public class RxBus {

    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // toSerialized lets post be called from several threads without breaking the one-at-a-time
        // onNext rule.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class creates the instance lazily on the first getDefault, and class
     * initialization makes that thread-safe.
     */
    private static class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * 订阅某类事件，回调在主线程；回调出错时记日志并结束这条订阅
     */
    public <T> Disposable toDefaultFlowable(Class<T> eventType, Consumer<T> next) {
        // The returned Disposable must be disposed, or the handler stays subscribed.
        return toFlowable(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        android.util.Log.w("RxBus", "event handler failed", throwable);
                    }
                });
    }
}
