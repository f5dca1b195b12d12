/*
 * Starts a phone-number change by first proving ownership of the current number. The number and
 * nation code arrive as intent extras, and the masked number is shown when present. The button
 * then requests a signed verification code for that number. On success the SMS code screen opens
 * with type 3 and this screen closes; errors appear as a toast and leave the screen open for a
 * retry.
 */
package com.selderia.module_mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_mine.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

/**
 * 更换手机号：先向当前手机号发送验证码（SmsCodeVerifyAc 类型 3 校验），通过后再绑定新手机号
 */
public class ChangePhoneAc extends BaseAc {
    private static final String TAG = "yixiAndroid:ChangePhoneAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    RoundButton btnLogin;
    TextView tvConfirm;
    TextView tvTip1;

    /**
     * Taken from the "mobile" extra in onCreate and possibly null. The tip text and the send
     * button both check it before use.
     */
    private String mobile = "";
    private int nation_code = 86;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_change_phone;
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
        toolbar.setTitle("更换手机号");

        mobile = getIntent().getStringExtra("mobile");
        String code = getIntent().getStringExtra("nation_code");
        // Same parsing as elsewhere: "1" becomes 1, while a non-numeric value or a missing extra
        // leaves the default 86.
        if (!StringUtils.isEmpty(code)) {
            try {
                nation_code = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                nation_code = 86;
            }
        }

        if (!StringUtils.isEmpty(mobile)) {
            // The number is masked before display. When it is empty, tvTip1 keeps whatever text
            // the layout gives it.
            tvTip1.setText("当前绑定的手机号：" + ToolsUtil.mobileReplaceWithStar(mobile));
        }
        tvConfirm.setText("更换后，原手机号将不能再用于登录。我们将向当前手机号发送验证码，以确认是你本人操作。");

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bound number there is nothing to verify, so no request is made.
                if (StringUtils.isEmpty(mobile)) {
                    YixiToastUtils.toast(ChangePhoneAc.this, "当前账号未绑定手机号", 0, true);
                    return;
                }
                startVCode(mobile, nation_code);
            }
        });
    }

    //向当前手机号发送验证码
    private void startVCode(final String mobile, final int nation_code) {
        showLoading();
        // Seconds, not milliseconds: 98765432 ms gives "98765". The same string is sent as the
        // timestamp and hashed with the token and sign key, so both sides use one value.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = MathUtils.md5(timestamp + U.token + U.signkey);
        ApiUtil.getProjectApi().vcode(timestamp, sign, mobile, nation_code).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                // 3-检测验证码
                RouterUtil.launchSMSCode(nation_code, mobile, 3);
                // Finishing here means back navigation from the code screen does not return to
                // this page.
                finish();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(ChangePhoneAc.this, msg, 0, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the loading state from showLoading whichever callback ran before it.
                showSuccess();
            }
        }));
    }
}
