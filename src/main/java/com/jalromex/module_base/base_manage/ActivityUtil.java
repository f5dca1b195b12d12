/*
 * Keeps a list of live activities in creation order, filled by lifecycle callbacks that must be
 * registered with the Application. Its helpers finish the newest activity, every activity of one
 * class, or everything except the main activity. All access to the list goes through the STACK
 * lock. The finishing helpers iterate over a copy, so calls to finish() and the destroy callbacks
 * they trigger never change the list being walked.
 */
package com.jalromex.module_base.base_manage;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈（由 BaseApplication 通过生命周期回调维护）
 */
public class ActivityUtil {

    /**
     * Matched by class name string, so the main activity class is never referenced directly from
     * this module.
     */
    private static final String MAIN_ACTIVITY = "com.gartario.yixi.activity.MainActivity";

    private static final List<Activity> STACK = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (STACK) {
                // Removing first keeps each activity in the list once and moves a recreated
                // instance to the end.
                STACK.remove(activity);
                STACK.add(activity);
            }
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
            synchronized (STACK) {
                STACK.remove(activity);
            }
        }
    };

    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return CALLBACKS;
    }

    /**
     * 栈顶（最后打开）的 Activity，没有时为 null
     */
    public static Activity currentActivity() {
        // The newest here is the last one created that is still alive, which is not necessarily
        // the resumed one.
        synchronized (STACK) {
            return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
        }
    }

    public static void finishCurrentActivity() {
        // Does nothing when the list is empty or the newest activity is already finishing.
        Activity activity = currentActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭之前打开的某类页面（例如新的播放页打开前关掉旧的播放页）
     */
    public static void colseToVPlayerActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            // Exact class match, so subclasses of cls are left open.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 回到首页：关闭首页之上的所有页面；首页不在栈中时打开首页
     */
    public static void gotoMainActivity() {
        List<Activity> activities = snapshot();
        Activity main = null;
        // If several main instances exist, the last one in the list is kept.
        for (Activity activity : activities) {
            if (MAIN_ACTIVITY.equals(activity.getClass().getName()) && !activity.isFinishing()) {
                main = activity;
            }
        }
        for (Activity activity : activities) {
            // Every other non-finishing activity is finished, including any below the main one.
            // Example: [A, Main, B] finishes A and B.
            if (activity != main && !activity.isFinishing()) {
                // With no main activity, the newest entry launches it with FLAG_ACTIVITY_CLEAR_TOP
                // before finishing, so the app keeps a screen. This happens only when that entry
                // is not already finishing.
                if (main == null && activity == activities.get(activities.size() - 1)) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(activity.getPackageName(), MAIN_ACTIVITY));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
                activity.finish();
            }
        }
    }

    /**
     * A copy taken under the lock, so callers can iterate and call finish() without holding it.
     */
    private static List<Activity> snapshot() {
        synchronized (STACK) {
            return new ArrayList<>(STACK);
        }
    }
}
