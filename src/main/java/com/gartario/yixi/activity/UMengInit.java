/*
 * Umeng SDK setup in two steps. preInit only enables encrypted log sending. init starts the push
 * agent once per process; hasInit makes repeat calls return at once.
 */
package com.gartario.yixi.activity;

import com.gartario.yixi.MyApp;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;

/**
 * @描述: 友盟 SDK 的初始化。preInit 在 Application.onCreate 中调用，不采集设备信息；
 * init 在用户同意隐私政策之后（SplashActivity -> MyApp.initLibs）调用
 */
public final class UMengInit {

    private static boolean hasInit = false;

    private UMengInit() {
    }

    /**
     * 预初始化：只做配置
     */
    public static void preInit(MyApp application) {
        AnalyticsConfig.enableEncrypt(true); //日志加密发送
    }

    /**
     * 正式初始化：统计和推送
     */
    public static void init(MyApp application) {
        // hasInit is an unsynchronised static flag, so this check is meant for calls made on the
        // main thread.
        if (hasInit) {
            return;
        }
        hasInit = true;
        PushAgent.getInstance(application).onAppStart();
    }
}
