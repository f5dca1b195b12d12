/*
 * Confirmation screen after account cancellation: it picks the status bar style for dark or light
 * mode, hides the back arrow and titles the toolbar. It also offers a single button that calls
 * ActivityUtil.gotoMainActivity. onCreate relies on the fields set in initXMLVriables being bound
 * once super.onCreate returns.
 */
package com.gartario.module_login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gartario.module_login.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_manage.ActivityUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 功能：注销账号完成页面
 */

public class CancelPhoneOKAc extends BaseAc {


    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        btnLogin = findViewById(R.id.btnLogin);
    }
    /* 布局 */
    protected int getLayoutId() {
        return R.layout.layout_cancelphone_ok;
    }

    CustomToolbar toolbar;
    ImageView ivBack;
    RoundButton btnLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设备是否黑暗模式，自动设置状态栏文字颜色
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // With the back view hidden, the button is the only on-screen way off this page.
        ivBack.setVisibility(View.GONE);

        toolbar.setTitle("注销账号");

        // The listener only calls gotoMainActivity and does not finish this activity itself.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                //跳转回首页
                ActivityUtil.gotoMainActivity();
            }
        });
    }
}
