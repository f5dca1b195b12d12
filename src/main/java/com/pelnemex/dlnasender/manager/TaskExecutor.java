/*
 * Runs background work under a thread name. create returns an executor that starts a fresh daemon
 * thread for every task. getExecutor caches one single-thread pool per name and replaces that pool
 * once it has been shut down.
 */
package com.pelnemex.dlnasender.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 后台任务：create 为每个任务起一个新线程；getExecutor 按名字复用一个单线程池
 */
public final class TaskExecutor {
    /**
     * Guarded by the class lock that getExecutor holds. Entries are replaced but never removed.
     */
    private static final Map<String, ExecutorService> EXECUTORS = new HashMap<>();

    private TaskExecutor() {
    }

    public static Executor create(final String name) {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                // There is no queue or thread reuse, so two execute calls run concurrently on two
                // threads with the same name.
                named(name).newThread(command).start();
            }
        };
    }

    public static synchronized ExecutorService getExecutor(String name) {
        ExecutorService executor = EXECUTORS.get(name);
        // For example, calling getExecutor("x") twice returns the same pool. After that pool is
        // shut down, the next call stores a new one under "x".
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(named(name));
            EXECUTORS.put(name, executor);
        }
        return executor;
    }

    private static ThreadFactory named(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "wxcast-" + name);
                // Daemon threads do not keep the JVM from exiting.
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
