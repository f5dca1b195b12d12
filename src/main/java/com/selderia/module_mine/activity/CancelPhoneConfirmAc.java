/*
 * Confirms an account-cancellation request. The user must tick an agreement toggle before a
 * verification code is requested for the mobile number passed in the intent. The nation code also
 * comes from the intent as a string, and it stays at 86 when it is missing or not an integer. A
 * successful code request opens the SMS code screen with type 5 and closes this screen. A loading
 * state covers the request until onFinish.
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
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

/**
 * 注销账号确认：勾选已阅读注销须知后，向当前手机号发送验证码（SmsCodeVerifyAc 类型 5 删除账号）
 */
public class CancelPhoneConfirmAc extends BaseAc {
    private static final String TAG = "yixiAndroid:CancelPhoneConfirmAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    TextView tvCheck;
    RoundButton btnLogin;
    TextView tvConfirm;

    /**
     * Filled from the "mobile" intent extra in onCreate. getStringExtra yields null when the extra
     * is absent, so the value is only passed on after the empty check in the button handler.
     */
    private String mobile = "";
    private int nation_code = 86;
    /**
     * Agreement state flipped by tvCheck. refreshCheck must run after every change so that the
     * selected state and the box glyph in the text match this flag.
     */
    private boolean isChecked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_cancel_phone_confirm;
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
        toolbar.setTitle("注销账号");

        mobile = getIntent().getStringExtra("mobile");
        String code = getIntent().getStringExtra("nation_code");
        // Example: "852" parses to 852, "abc" throws and resets the field to 86, and a missing
        // extra leaves the initial 86 in place.
        if (!StringUtils.isEmpty(code)) {
            try {
                nation_code = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                nation_code = 86;
            }
        }

        tvConfirm.setText("注销后，账号的个人资料、会员权益、订单与评论将被清除且无法恢复。");
        // Runs once before any click so that the unchecked text shows from the start.
        refreshCheck();
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                refreshCheck();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is checked before the number, so a user with no bound number still
                // sees the agreement prompt first.
                if (!isChecked) {
                    YixiToastUtils.toast(CancelPhoneConfirmAc.this, "请先阅读并同意注销须知", 0, true);
                    return;
                }
                if (StringUtils.isEmpty(mobile)) {
                    YixiToastUtils.toast(CancelPhoneConfirmAc.this, "当前账号未绑定手机号", 0, true);
                    return;
                }
                startVCode(mobile, nation_code);
            }
        });
    }

    private void refreshCheck() {
        tvCheck.setSelected(isChecked);
        tvCheck.setText(isChecked ? "☑ 我已阅读并同意注销须知" : "☐ 我已阅读并同意注销须知");
    }

    private void startVCode(final String mobile, final int nation_code) {
        showLoading();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is the MD5 of timestamp, token and sign key joined in that order. For example,
        // 12345678 ms becomes the timestamp "12345" through integer division, and "12345" + token
        // + signkey is what gets hashed.
        String sign = MathUtils.md5(timestamp + U.token + U.signkey);
        ApiUtil.getProjectApi().vcode(timestamp, sign, mobile, nation_code).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                // 5-删除账号
                RouterUtil.launchSMSCode(nation_code, mobile, 5);
                // Closing here means that going back from the code screen skips this confirmation.
                finish();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // The server message is shown as a toast, and the screen stays open so the user
                // can tap again.
                YixiToastUtils.toast(CancelPhoneConfirmAc.this, msg, 0, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state started by showLoading at the top of startVCode.
                showSuccess();
            }
        }));
    }
}
