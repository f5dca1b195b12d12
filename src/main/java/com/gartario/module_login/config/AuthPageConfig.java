/*
 * Contract for setting up, resuming and releasing an authentication page.
 */
package com.gartario.module_login.config;

/**
 * 认证页面配置
 */
public interface AuthPageConfig {
    /**
     * 配置auth页面
     */
    void configAuthPage();

    /**
     * 销毁
     */
    void release();

    void onResume();
}
