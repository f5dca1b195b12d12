/*
 * Sets up process-wide state for the app and keeps a stack of open activities. onCreate handles
 * the early steps: MMKV storage, the day/night theme, and analytics pre-init. initLibs runs the
 * rest in a fixed order: analytics, routing, status pages, database, EventBus registration,
 * constants, basic libraries, updates, the optional casting SDK and the downloader. Activities are
 * pushed and removed through the stack methods, and finishAllActivity and exitApp use that stack
 * to shut the app down. A static main-looper Handler lets any thread post toasts or runnables to
 * the UI thread.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$module_home;
import com.alibaba.android.arouter.routes.ARouter$$Group$$module_login;
import com.alibaba.android.arouter.routes.ARouter$$Group$$module_mine;
import com.pelnemex.dlnasender.api.DLNASender;
import com.pelnemex.dlnasender.api.listener.WxDlnaSenderInitCallback;
import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.library_xui.core.utils.sdkinit.XUpdateInit;
import com.gartario.module_login.utils.Constants;
import com.gartario.yixi.activity.UMengInit;
import com.gartario.yixi.util.XBasicLibInit;
import com.tencent.mmkv.MMKV;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.BaseApplication;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.loadsir.EmptyCallback;
import com.jalromex.module_base.loadsir.ErrorCallback;
import com.jalromex.module_base.loadsir.LoadingCallback;
import com.jalromex.module_network.constrant.U;

import java.lang.reflect.Method;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends BaseApplication {

    private static String TAG = "yixiAndroid:MyApp:";
    private static MyApp instance;
    /**
     * Activities in push order, with the most recent on top at the last index. Stack extends
     * Vector, so each single call is synchronized.
     */
    private final Stack<Activity> allActivities = new Stack<>();
    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so secondary dex files are installed before any class inside
        // them is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate() so getInstance() already returns this app while the base
        // class initializes.
        instance = this;
        super.onCreate();

        //初始化 MMKV
        MMKV.initialize(this);

        //夜间模式代码初始化
        DarkModeUtils.applySystemMode(getApplicationContext());
        DarkModeUtils.init(this); //初始化是否是日间还是夜间模式，跟随系统还是，日间还是夜间
        // On API 29 and above, a stored "isDarkNight" flag (false when absent) forces night mode
        // after the system mode has been applied, overriding it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean isNight = MMKVUtils.getBoolean("isDarkNight",false);
            if (isNight){
                DarkModeUtils.applyNightMode(getApplicationContext());
            }
        }

        UMengInit.preInit(this); // 预初始化
    }

    /**
     * 路由表：设备上 ARouter 扫描 dex 找到各路由组；JVM 上没有 dex，这里登记四个路由组和 arouter-api 自带的 arouter 组，
     * 再取一次拦截器服务（init 时它的路由还不在）
     */
    static void addRouteGroups() {
        for (IRouteGroup group : new IRouteGroup[]{new ARouter$$Group$$arouter(), new ARouter$$Group$$app(),
                new ARouter$$Group$$module_home(), new ARouter$$Group$$module_login(), new ARouter$$Group$$module_mine()}) {
            ARouter.getInstance().addRouteGroup(group);
        }
        try {
            // afterInit is static, so it is invoked with a null receiver. A reflection failure is
            // only logged, and startup continues.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "ARouter afterInit", e);
        }
    }

    public void initModuleLiftcycle(Application application) {
        //SDK的初始化
        ARouter.init(application);
        // Must follow ARouter.init, because addRouteGroups works on ARouter.getInstance().
        addRouteGroups();

        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())//添加各种状态页
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .setDefaultCallback(LoadingCallback.class)//设置默认状态页
                .commit();

        DbUtil.getInstance().init(application, "yixiandroid"); //数据库初始化

    }

    /**
     * Receives every Integer posted to the default EventBus and delivers it on the main thread.
     * Nothing arrives before initLibs registers this app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer cardID) {
        System.out.println("收到消息"+cardID.toString());
    }

    public void initLibs() {
        UMengInit.init(this);

        Log.i(TAG,"ModuleLifecycleConfig+EnentBus+Constants:start initModuleAhead");
        // Passes the static instance, so onCreate must have set it before initLibs is called.
        initModuleLiftcycle(instance);

        // EventBus throws if the same subscriber registers twice, so repeated initLibs calls skip
        // registration.
        if (!EventBus.getDefault().isRegistered(instance)){
            Log.i(TAG,"ModuleLifecycleConfig+EnentBus+Constants:start EventBus");
            EventBus.getDefault().register(instance); //全局唯一注册
        }

        Log.i(TAG,"音乐播放器：Constants.initConstants");
        Constants.initConstants(getApplicationContext());

        Log.i(TAG,"XBasicLibInit.init(this)");
        XBasicLibInit.init(this);

        Log.i(TAG,"XUpdateInit.init(this)");
        XUpdateInit.init(this);

        // The casting SDK is started only when U.tvSDK equals 1.
        if (U.tvSDK == 1) {
            Log.i(TAG,"initLetsviewSDK");
            initLetsviewSDK(); //投屏SDK的初始化
        }

        initDownload();
    }


    private void initDownload() {
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
    }

    private void initLetsviewSDK() {
        try {
            //密钥初始化设置
            DLNASender.init(this, "YOUR_APP_KEY", "YOUR_APP_SECRET", new WxDlnaSenderInitCallback() {
                @Override
                public void onSuccess() {
                    //sdk初始化成功
                }

                @Override
                public void onFail(int code, String reason) {
                    //sdk初始化失败
                }
            });

        } catch (Exception oe) {
            Log.e("yixiAndroid:", oe.toString());
        }

    }

    // 添加Activity方法
    public  void addActivity(Activity activity) {
        allActivities.add(activity);//把当前Activity添加到集合中
    }

    //Activity的设置
    public  void setActivity(Activity activity) {
        // Pushes exactly as addActivity does, so an activity passed to both appears twice.
        // remove(Object) drops only its first occurrence.
        allActivities.add(activity);//把当前Activity添加到集合中
    }

    //Activity的移除
    public  void removeActivity(Activity activity) {
        allActivities.remove(activity);
    }

    /**
     *  结束所有Activity
     */
    public void finishAllActivity() {
        // Only calls finish on each activity and leaves the entries in place. They leave the stack
        // only through removeActivity or finishActivity.
        synchronized (allActivities) {
            for (Activity activity : allActivities) {
                activity.finish();
            }
        }

    }

    /**
     * 获取正在运行的Activity
     *
     * @return Activity
     */
    public Activity currentActivity() {
        // Stack.lastElement throws NoSuchElementException when no activity has been added.
        return allActivities.lastElement();
    }

    /**
     * 结束堆栈顶的Activity
     */
    public void finishActivity() {
        if (allActivities == null || allActivities.size() == 0)
            return;
        // 从堆栈顶开始 移除并关闭相应的Activity
        Activity aActivity = allActivities.lastElement();
        // Removes the top activity from the stack before finishing it, so repeated calls walk down
        // the stack one activity at a time.
        if (aActivity != null){
            allActivities.remove(aActivity);
            aActivity.finish();
        }
    }

    /**
     * 关闭应用
     */
    public void exitApp() {
        //退出投屏服务
        DLNASender.getInstance().destroy();

        // Casting is torn down and the activities are finished before the process is killed.
        finishAllActivity();

        // 杀死该应用进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);


    }

    /**
     * Bound to the main looper when the class loads, so anything posted here runs on the UI thread
     * whatever thread calls it.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public static void toast(String toast) {
        // Uses the static instance, which is null until onCreate has run.
        sHandler.post(() -> YixiToastUtils.toast(instance, toast, 0, false));
    }

    public static void runOnUI(Runnable run) {
        sHandler.post(run);
    }

    public static void delayOnUI(Runnable run, long delay) {
        // The delay is in milliseconds and is measured from the time of the call.
        sHandler.postDelayed(run, delay);
    }

    public static boolean isDebug() {
        // Always returns false.
        return false;
    }
}
