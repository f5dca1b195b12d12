/*
 * Reuses CommPhoneLoginAc for phone binding, supplying its own layout, an SMS type of 1 and a
 * fixed toolbar title.
 */
package com.gartario.module_login.activity;

import android.os.Bundle;

import com.gartario.module_login.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;

/**
 * desc   : 绑定手机号的
 */
public class BindPhoneAc extends CommPhoneLoginAc {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 短信类型：绑定手机号
        nSmsType = 1;
        // nSmsType is assigned just above so the value is already set while the parent's onCreate
        // runs.
        super.onCreate(savedInstanceState);

        // 设备是否黑暗模式，自动设置状态栏文字颜色
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        toolbar.setTitle("绑定手机号");
    }

}
