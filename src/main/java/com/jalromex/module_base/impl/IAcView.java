/*
 * Declares screen setup hooks: before and after creation, variables, views, events and system
 * bars.
 */
package com.jalromex.module_base.impl;

/**
 * 界面初始化方法 统一的接口实现
 */
public interface IAcView {

    void beforeOnCreate();

    void initXMLVriables();

    void initViews();

    void initEvents();

    void afterOnCreate();

    /**
     * 初始化状态栏和导航栏
     */
    void initImmersionBar();

}
