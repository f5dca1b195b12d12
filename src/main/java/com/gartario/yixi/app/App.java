/*
 * Application-typed holder for the legacy MVP code. It wraps whichever Application is running,
 * which it finds through ActivityThread.currentApplication via reflection. It then serves the
 * Dagger AppComponent, the greenDAO session, the preference helper, and static flags for the sleep
 * timer, casting and floating windows. Every entry point goes through getInstance, which rebuilds
 * the wrapper if the running Application has changed and clears appComponent, so the next
 * getAppComponent builds one bound to the new wrapper. A lifecycle tracker records open activities
 * so exitApp can finish them before killing the process.
 */
package com.gartario.yixi.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.gartario.yixi.di.component.AppComponent;
import com.gartario.yixi.di.component.DaggerAppComponent;
import com.gartario.yixi.di.module.AppModule;
import com.gartario.yixi.di.module.HttpModule;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;
import com.gartario.yixi.model.entity.music.TvBean;
import com.gartario.yixi.model.prefe.PreferencesHelper;
import com.gartario.yixi.module.db.DaoMaster;
import com.gartario.yixi.module.db.DaoSession;
import com.gartario.yixi.module.db.MySQLiteOpenHelper;
import com.gartario.yixi.utils.CountDownTimerUtil;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版（MVP）代码的应用对象。清单里的应用类是 MyApp，这里不另起进程级的 Application：
 * 第一次用到时包住当前运行的 Application，提供旧代码要的 Dagger 组件、数据库、配置和全局状态。
 */
public class App extends Application {

    /**
     * volatile makes the double-checked read in getInstance see a fully set-up instance.
     */
    private static volatile App instance;
    private static AppComponent appComponent;

    //睡眠定时
    public static CountDownTimerUtil countDownTimerUtil;
    //投屏
    public static TvBean tvBean;
    public static DeviceInfo device;
    //悬浮窗、音频、投屏的显示状态
    public static boolean show;
    public static boolean float_show;
    public static boolean music_show;
    public static boolean tv_show;
    public static boolean tv_float_show;
    public static boolean tv_window_show;

    /**
     * Filled only by the tracker registered in getInstance, so it holds activities created after
     * the first getInstance call.
     */
    private final List<Activity> activities = new ArrayList<>();
    private DaoSession daoSession;
    private PreferencesHelper spUtil;

    /**
     * 包住当前运行的 Application；运行中的 Application 换了（如测试里每个用例一个）就重新包一次，
     * 连同 Dagger 组件与数据库一起重建
     */
    public static App getInstance() {
        Application current = currentApplication();
        App app = instance;
        // The wrapper is replaced when the running Application is no longer its base context. The
        // check is repeated inside the lock so that only one thread builds the replacement.
        if (app == null || app.getBaseContext() != current) {
            synchronized (App.class) {
                app = instance;
                if (app == null || app.getBaseContext() != current) {
                    app = new App();
                    // attachBaseContext makes Context calls on this wrapper (getSharedPreferences,
                    // databases, resources) go to the running Application.
                    app.attachBaseContext(current);
                    current.registerActivityLifecycleCallbacks(app.tracker);
                    // Cleared here so getAppComponent rebuilds the component bound to this new
                    // wrapper instead of the previous one.
                    appComponent = null;
                    instance = app;
                }
            }
        }
        return app;
    }

    public static AppComponent getAppComponent() {
        // Called first so a changed Application clears the old component before the null check
        // below.
        getInstance();
        if (appComponent == null) {
            synchronized (App.class) {
                if (appComponent == null) {
                    appComponent = DaggerAppComponent.builder()
                            .appModule(new AppModule(getInstance()))
                            .httpModule(new HttpModule())
                            .build();
                }
            }
        }
        return appComponent;
    }

    /**
     * 睡眠定时：已有的定时先取消，再按新时长建一个
     */
    public static CountDownTimerUtil getCountDownTimerUtil(int millis) {
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        // Ticks every 1000 ms. The previous timer was cancelled above, so only one sleep timer
        // counts down at a time.
        countDownTimerUtil = new CountDownTimerUtil(millis, 1000);
        return countDownTimerUtil;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // The database file is "yixi.db". The session is opened on the first call and reused
            // for the life of this wrapper.
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "yixi.db", null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    public synchronized PreferencesHelper getSpUtil() {
        if (spUtil == null) {
            spUtil = new PreferencesHelper();
        }
        return spUtil;
    }

    /**
     * 会员状态：1 为会员
     */
    public boolean isMember() {
        MemberInfoBean bean = getSpUtil().getSaveMemberInfo();
        // getStatus() returns a boxed value, so it is null-checked before being compared with 1; a
        // missing bean or status counts as not a member.
        return bean != null && bean.getStatus() != null && bean.getStatus() == 1;
    }

    /**
     * 关闭应用
     */
    public void exitApp() {
        // The loop iterates over a copy because finishing an activity can trigger
        // onActivityDestroyed, which removes it from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        // Killing the process ends it immediately, without waiting for the finished activities to
        // be destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static Application currentApplication() {
        try {
            // Reflection reads the running Application, because this wrapper is never attached by
            // the framework itself. Any failure becomes an IllegalStateException.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running Application", e);
        }
    }

    /**
     * Only create and destroy are tracked, which keeps the list equal to the activities that are
     * alive.
     */
    private final ActivityLifecycleCallbacks tracker = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    @Override
    public Context getApplicationContext() {
        // Returns the running Application's application context instead of this wrapper, so
        // callers get the object the framework manages.
        return getBaseContext().getApplicationContext();
    }
}
