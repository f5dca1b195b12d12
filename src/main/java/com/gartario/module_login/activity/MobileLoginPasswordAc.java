/*
 * Shows the phone-and-password login layout, relying on CommPhoneLoginAc for the shared login
 * behaviour and setting its nSmsType to 6. Its only extra control switches to verification-code
 * login.
 */
package com.gartario.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gartario.module_login.R;
import com.jalromex.module_base.base_util.RouterUtil;

public class MobileLoginPasswordAc extends CommPhoneLoginAc {

    private static String TAG = "yixiAndroid:MobileLoginPasswordAc";
    private Context mContext;
    TextView tvLoginSMS;
    private int nThridLoginType = 0; //第三方登录类型：0-微信、1-QQ、2-微博

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        tvLoginSMS = findViewById(R.id.tvLoginSMS);
    }

    /**
     * 跳转到密码登录界面
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MobileLoginPasswordAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_login_password;
    }

    @Override
    public void initViews() {
        // The parent's setup runs first, so the nSmsType value assigned after it takes effect.
        super.initViews();
        mContext = MobileLoginPasswordAc.this;

        //短信类型
        nSmsType = 6;

        // 验证码登录
        tvLoginSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens code login and finishes this screen, so back does not return to password
                // login.
                RouterUtil.launchOnePhoneLogin();
                finish();
            }
        });
    }

}
