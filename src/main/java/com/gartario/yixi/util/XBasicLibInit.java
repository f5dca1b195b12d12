/*
 * Only logs the application's package name at info level. It holds no state, and the private
 * constructor blocks instances.
 */
package com.gartario.yixi.util;

import android.util.Log;

import com.gartario.yixi.MyApp;

/**
 * @描述: X 系列基础库（XUI、XUtil）的初始化，MyApp.initLibs 中调用。
 * 这两个库在本工程里是替身（stubs/libs），用时自行取得 Application，不需要另外的设置
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
    }

    public static void init(MyApp application) {
        Log.i("yixiAndroid:XBasicLibInit", "X 系列基础库无需设置: " + application.getPackageName());
    }
}
