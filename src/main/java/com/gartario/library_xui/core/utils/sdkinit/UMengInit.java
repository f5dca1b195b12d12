/*
 * Holds one fixed verification key string and exposes it through a static getter; the class has no
 * instances.
 */
package com.gartario.library_xui.core.utils.sdkinit;

/**
 * 友盟 SDK 的配置
 */
public final class UMengInit {
    /**
     * 一键登录（号码认证）的秘钥；本工程不带秘钥，为空时认证服务不会授权
     */
    private static final String UM_VERIFY_ID = "";

    private UMengInit() {
    }

    public static String getUmVerifyId() {
        return UM_VERIFY_ID;
    }
}
