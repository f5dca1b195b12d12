/*
 * Keeps a static reference to the running Application and registers ActivityUtil's lifecycle
 * callbacks once in onCreate.
 */
package com.jalromex.module_base;

import android.app.Application;

import com.jalromex.module_base.base_manage.ActivityUtil;

/**
 * 应用基类：提供全局的 Application 实例，并登记打开中的 Activity（见 ActivityUtil）
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    public BaseApplication() {
        // Also set in the constructor, so getInstance is non-null from construction, before
        // onCreate runs.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityUtil.getLifecycleCallbacks());
    }
}
