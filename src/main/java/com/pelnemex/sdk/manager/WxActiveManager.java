/*
 * Activates the SDK for an activation code and protocol, and reports whether that activation
 * holds. active() gets an activation response in one of two ways: from ActiveConfigStore, keyed by
 * package name plus "_" plus protocol, or from an HTTP GET. It saves the response Base64 encoded
 * in PrefStore under code concatenated with protocol. isActive() and containsFunction() later
 * decode and parse that saved text through getActiveInfo(). The PrefStore singleton stores nothing
 * until getInstance(Context) has built this manager, so that call must come first.
 */
package com.pelnemex.sdk.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.pelnemex.sdk.config.ActiveConfigStore;
import com.pelnemex.sdk.config.ActiveResponseParser;
import com.pelnemex.sdk.model.ActiveFunction;
import com.pelnemex.sdk.model.ActiveResponse;
import com.pelnemex.sdk.model.ActiveResult;
import com.pelnemex.sdk.utils.HttpUtils;
import com.pelnemex.sdk.utils.PrefStore;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;
import com.pelnemex.wxcastcommonlib.utils.DeviceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WxActiveManager {
    public static final String TAG = "WxActiveManager";
    /**
     * volatile is needed for the double-checked locking below, so other threads never see a partly
     * built instance.
     */
    private static volatile WxActiveManager instance = null;
    public final static String PLATFORM = "Android";
    private Context application;

    private WxActiveManager(Context context) {
        application = context;
        PrefStore.getInstance().setContext(context);
    }

    /**
     * The context from the first call is kept. Later calls return the same instance and ignore
     * their argument, though active() replaces the stored context.
     */
    public static WxActiveManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WxActiveManager.class) {
                if (instance == null) {
                    instance = new WxActiveManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 激活SDK
     * <p>
     * 注意：请在启动手机镜像服务前，调用该方法完成SDK的激活。
     * <p>
     * 如因网络或其它异常导致激活失败，SDK会尽可能兼容处理，为保证SDK功能正常使用，
     * 可在下次启动手机镜像服务前，
     * 再次调用该方法完成SDK的激活尝试。
     * <p>
     * 激活的结果，可在isActive方法中获取。
     * <p>
     *
     * @param application 应用上下文
     * @param appId       应用标识
     * @param code        激活码
     * @param protocol    镜像传输协议标识，需要对接激活的协议
     * @param version     镜像传输协议版本号，需要对接激活的协议
     */
    public void active(Application application, final String appId, final String code, final String protocol, final String version) {
        // Replaces the constructor's context, which isActive() reads for the package name.
        this.application = application;
        WXCastLog.d("WxActive", protocol + "active version" + version);
        final String deviceId = DeviceUtil.getNewDeviceId(application);

        // A config for this package and protocol takes priority, and no request is made. Its text
        // is stored unchanged, so it must already be Base64, because isActive() and
        // getActiveInfo() decode it.
        if (ActiveConfigStore.hasConfig(application.getPackageName() + "_" + protocol)) {
            final String response = ActiveConfigStore.getConfig(application.getPackageName() + "_" + protocol);
            WXCastLog.d("ActiveConfig WxActive", "WxActive success");
            PrefStore.getInstance().putString(code + protocol, response);
        } else {
            Map<String, String> param = new HashMap<>();
            param.put("app_id", appId);
            param.put("code", code);
            param.put("device_hash", deviceId);
            param.put("protocol", protocol);
            // Example: on Android 13 this sends "Android13", with no space.
            param.put("platform", PLATFORM + Build.VERSION.RELEASE);
            param.put("version", version);
            param.put("app_name", getAppName(application));
            param.put("package_name", application.getPackageName());
            // The endpoint can be replaced through the wxcast.active.url system property. httpGet
            // returns an empty string on any exception or non-200 status.
            final String response = HttpUtils.httpGet(System.getProperty("wxcast.active.url", "https://gw.service.example/base/vip/mirror/activate"), param, null);
            if (!TextUtils.isEmpty(response)) {
                // Encoding makes both sources stored in the same form, and getActiveInfo() decodes
                // before parsing. Example: with code "A1" and protocol "p" the key is "A1p".
                String encodeToString = Base64.encodeToString(response.getBytes(), Base64.DEFAULT);
                WXCastLog.d("WxActive", "WxActive request success");
                PrefStore.getInstance().putString(code + protocol, encodeToString);
            } else {
                // On failure nothing is written, so a response saved earlier stays in place.
                WXCastLog.e("WxActive", "WxActive request fail");
            }
        }
    }

    /**
     * 检测特定功能是否存在
     *
     * @param name     功能名称
     * @param code     激活码
     * @param protocol 协议标识
     * @return 是否包含该功能
     */
    public boolean containsFunction(String name, String code, String protocol) {
        // Any exception, such as a response without data or a function without a name, is caught
        // here and ends in false.
        try {
            ActiveResponse activeResponse = getActiveInfo(code, protocol);
            List<ActiveFunction> activeFunctions = null;
            if (activeResponse != null) {
                activeFunctions = activeResponse.getData().getFunctions();
            }
            if (activeFunctions != null) {
                for (ActiveFunction element : activeFunctions) {
                    // Matching is exact and case-sensitive, and expiry plays no part in this
                    // check.
                    if (element.getName().equals(name)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WXCastLog.d(TAG, "containsFunction " + name + " false");

        return false;
    }


    /**
     * 获取SDK激活结果
     * <p>
     * 建议：因SDK激活为网络数据交互，为避免请求时阻塞主线程，
     * <p>
     * 请在子线程中获取SDK的激活结果，并根据结果做处理。
     *
     * @param code     激活码
     * @param protocol 镜像传输协议对应的协议标识
     * @return 激活结果
     * @see ActiveResult
     */
    public ActiveResult isActive(String code, String protocol) {
        //首先获取本地配置中的激活信息
        if (ActiveConfigStore.hasConfig(application.getPackageName() + "_" + protocol)) {
            // Decodes and parses the config and returns true when its status is 200. Otherwise
            // control falls through to the saved response.
            final String encodeToString = ActiveConfigStore.getConfig(application.getPackageName() + "_" + protocol);
            if (!TextUtils.isEmpty(encodeToString)) {
                //首先获取网络激活信息
                String activeContent = PrefStore.getInstance().getString2(code + protocol, "");
                // The entry is filled only when it is empty, so a stored network response is not
                // overwritten, and containsFunction() can still find the config's data.
                if (TextUtils.isEmpty(activeContent)) {
                    PrefStore.getInstance().putString(code + protocol, encodeToString);
                }
                ActiveResponse activeResponse = ActiveResponseParser.parse(new String(Base64.decode(encodeToString.getBytes(), Base64.DEFAULT)));
                if (activeResponse != null && activeResponse.getStatus() == 200) {
                    return new ActiveResult(true);
                }
            }
        }
        // Reached when there is no config, the config is empty, or its status is not 200.
        ActiveResponse activeResponse = getActiveInfo(code, protocol);
        if (activeResponse != null && activeResponse.getStatus() == 200) {
            // expire_time is in seconds and is compared with the current time in seconds. Example:
            // expire_time 1000 at 999 s returns true, and at 1000 s returns code 2.
            if (activeResponse.getData().getExpire_time() > System.currentTimeMillis() / 1000) {
                return new ActiveResult(true);
            } else {
                // The message shows the expiry multiplied by 1000, that is, in milliseconds.
                String msg = "SDK激活码过期: " + (activeResponse.getData().getExpire_time() * 1000L);
                WXCastLog.e("WxActive", msg);
                return new ActiveResult(false, 2, msg);
            }
        }
        // Code 1 covers three cases: nothing saved, a response the parser cannot read, or a status
        // other than 200. The message carries the decoded saved text, or an empty string.
        String activeContent = PrefStore.getInstance().getString2(code + protocol, "");
        if (!TextUtils.isEmpty(activeContent)) {
            activeContent = new String(Base64.decode(activeContent.getBytes(), Base64.DEFAULT));
        } else {
            activeContent = "";
        }
        WXCastLog.d(TAG, "FAIL_NETWORK_REQUEST " + activeContent);
        return new ActiveResult(false, 1, activeContent);
    }


    /**
     * Returns null when nothing is saved. Otherwise it returns the parser's result for the decoded
     * text.
     */
    private ActiveResponse getActiveInfo(String code, String protocol) {
        //首先获取网络激活信息
        String activeContent = PrefStore.getInstance().getString2(code + protocol, "");
        if (!TextUtils.isEmpty(activeContent)) {
            activeContent = new String(Base64.decode(activeContent.getBytes(), Base64.DEFAULT));
            return ActiveResponseParser.parse(activeContent);
        }
        return null;
    }

    /**
     * Returns the app label from PackageManager, or an empty string if the lookup throws.
     */
    public static synchronized String getAppName(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        } catch (Exception e) {
            e.printStackTrace();
            WXCastLog.e(TAG, "getAppName error:" + e.getMessage());
        }
        return "";
    }
}
