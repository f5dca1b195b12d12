/*
 * Sets the login password from two entries of the same value. The click handler trims both fields,
 * requires at least 6 characters and an exact match, and writes any problem into tvTip1 instead of
 * sending. A valid password is sent with the button disabled until onFinish, so only one request
 * runs at a time. Success shows a toast and closes the screen, while server errors also land in
 * tvTip1.
 */
package com.selderia.module_mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.selderia.module_mine.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

/**
 * 设置 / 修改登录密码
 */
public class SetPasswordAc extends BaseAc {
    private static final String TAG = "yixiAndroid:SetPasswordAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    EditText etPassword;
    EditText etPasswordAgain;
    TextView tvTip1;
    RoundButton btnLogin;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        etPassword = findViewById(R.id.etPassword);
        etPasswordAgain = findViewById(R.id.etPasswordAgain);
        tvTip1 = findViewById(R.id.tvTip1);
        btnLogin = findViewById(R.id.btnLogin);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_set_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("设置密码");

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so leading and trailing spaces neither count toward the
                // length nor get sent.
                String password = etPassword.getText().toString().trim();
                String again = etPasswordAgain.getText().toString().trim();
                // Length is checked before the match. "abc" twice shows the length message, while
                // "abcdef" against "abcdeg" shows the mismatch message.
                if (password.length() < 6) {
                    tvTip1.setText("密码至少6位");
                    return;
                }
                if (!password.equals(again)) {
                    tvTip1.setText("两次输入的密码不一致");
                    return;
                }
                // Clears any earlier message so an old error does not stay next to a new request.
                tvTip1.setText("");
                set_password(password);
            }
        });
    }

    private void set_password(String password) {
        showLoading();
        // Disabled together with the loading state; onFinish turns it back on.
        btnLogin.setEnabled(false);
        ApiUtil.getProjectApi().set_password(password).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                YixiToastUtils.toast(SetPasswordAc.this, "密码设置成功", Toast.LENGTH_SHORT, false);
                finish();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // The server message goes inline under the fields, and the screen stays open for
                // correction.
                tvTip1.setText(msg);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
                // Re-enabling here covers the error path. On success, finish() has already been
                // requested.
                btnLogin.setEnabled(true);
            }
        }));
    }
}
