/*
 * Reuses CommPhoneLoginAc for the change-phone flow, supplying its own layout, an SMS type of 4
 * and its own toolbar title.
 */
package com.gartario.module_login.activity;

import android.os.Bundle;

import com.gartario.module_login.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;

/**
 * 功能 ：手机号更换后的注册页面
 */

public class ChangePhoneRegisterAc extends CommPhoneLoginAc {

    private static final String TAG = "yixiAndroid:" + ChangePhoneRegisterAc.class.getSimpleName();
    protected int getLayoutId() {
        return R.layout.layout_changephone_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 短信类型：更换手机号
        nSmsType = 4;
        // nSmsType must be set before this call so the parent's onCreate already sees the
        // change-phone value.
        super.onCreate(savedInstanceState);
        // 设备是否黑暗模式，自动设置状态栏文字颜色
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        toolbar.setTitle("更换手机号");
    }

}
