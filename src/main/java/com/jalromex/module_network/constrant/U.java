/*
 * Holds mutable global request state (token, version, device, channel) that other classes read
 * directly, and chooses the API base URL. getBaseUrl prefers the yixi.api.url system property;
 * otherwise it indexes BASE_URLS by an environment type cached from MMKV on the first successful
 * read.
 */
package com.jalromex.module_network.constrant;

import android.os.Build;

import com.tencent.mmkv.MMKV;

/**
 * 网络相关的全局常量：接口地址（三套环境）、token、签名 key、设备与版本信息。
 * <p>
 * 接口地址：系统属性 yixi.api.url 存在时优先使用（测试/本机运行时指向 127.0.0.1）；
 * 否则按环境类型取值：0 开发、1 预发布、2 正式。环境类型由关于页切换后以
 * MMKV 键 "base_url_" + appversionCode 保存，这里第一次使用时从默认 MMKV 读回。
 */
public class U {

    public static final int BASE_TYPE_DEV = 0;
    public static final int BASE_TYPE_STAGING = 1;
    public static final int BASE_TYPE_PRODUCTION = 2;

    /**
     * Indexed by the BASE_TYPE_ constants, so the order must match them and BASE_TYPE_NAMES.
     */
    private static final String[] BASE_URLS = {
            "https://dev.api.talks.example/",
            "https://staging.api.talks.example/",
            "https://api.talks.example/"
    };

    private static final String[] BASE_TYPE_NAMES = {"开发环境", "预发布环境", "正式环境"};

    /** 指向本机服务器等场合的覆盖地址（以 / 结尾） */
    public static final String PROPERTY_API_URL = "yixi.api.url";

    /** 七牛云文件访问前缀 */
    public static final String BASE_URL_QINIU = "https://cdn.media.example/";

    /** 登录后得到的 token，请求头 Authorization: JWT <token> */
    public static String token = "";

    /** 发送验证码签名用的 key：signature = md5(ts + token + signkey)。没有配置时为空。 */
    public static String signkey = "";

    /** 设备厂商，例如 huawei */
    public static String device = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;

    /** 渠道 */
    public static String channel = "yixi";

    public static String appversion = "1.0";

    public static int appversionCode = 1;

    /** 投屏 SDK：1 使用 DLNA 投屏 SDK */
    public static int tvSDK = 1;

    /**
     * -1 means not yet read from storage; any value outside 0..2 forces a reread.
     */
    private static int baseType = -1;

    public static String getBaseUrl() {
        String url = System.getProperty(PROPERTY_API_URL);
        // A blank property is ignored; a set one is trimmed and gets a trailing slash if missing,
        // so "x" becomes "x/".
        if (url != null && url.trim().length() > 0) {
            url = url.trim();
            return url.endsWith("/") ? url : url + "/";
        }
        return BASE_URLS[getBaseType()];
    }

    public static synchronized int getBaseType() {
        if (baseType < BASE_TYPE_DEV || baseType > BASE_TYPE_PRODUCTION) {
            int stored;
            try {
                // 与 MMKVUtils.put("base_url_" + appversionCode, type) 写入的是同一个默认存储
                stored = MMKV.defaultMMKV().decodeInt("base_url_" + appversionCode, BASE_TYPE_PRODUCTION);
            } catch (RuntimeException e) {
                // 存储尚未初始化：先按正式环境，不记住，初始化后再读
                return BASE_TYPE_PRODUCTION;
            }
            // A stored value outside the range, such as 5, falls back to production and is cached.
            baseType = (stored < BASE_TYPE_DEV || stored > BASE_TYPE_PRODUCTION) ? BASE_TYPE_PRODUCTION : stored;
        }
        return baseType;
    }

    /**
     * 依次切换 开发 -> 预发布 -> 正式 -> 开发，调用方负责保存
     */
    public static synchronized void changeBaseType() {
        // Wraps through the three types: production 2 becomes (2 + 1) % 3 = 0, which is dev. Only
        // the cached field changes.
        baseType = (getBaseType() + 1) % BASE_URLS.length;
    }

    public static String getBaseTypeName() {
        // Uses the same index as getBaseUrl, so the name matches the URL unless the system
        // property overrides it.
        return BASE_TYPE_NAMES[getBaseType()];
    }
}
