/*
 * Sends an SMS verification code to the phone passed in the launching intent, for an unbind or
 * identity check chosen by unbind_type. The intent extras fill mobile, nation_code and
 * unbind_type. The toolbar title and a masked phone number are set, and the button sends a signed
 * vcode request. On success the same values, plus an SMS type, are forwarded to SmsCodeVerifyAc
 * and this screen closes.
 */
package com.gartario.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.module_login.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

public class UnBindAc extends BaseAc {

    private static final String TAG = "yixiAndroid:UnBindAc";

    CustomToolbar toolbar;
    ImageView ivBack;//返回
    TextView tvConfirm;
    RoundButton btn_login;


    private Context mContext;

    private String mobile = "";
    private int nation_code=86;
    /**
     * Values 1 to 4 map to the toolbar titles in onCreate; the type is forwarded unchanged to
     * SmsCodeVerifyAc.
     */
    private int unbind_type=1;//解绑类型(1:解绑微信,2:解绑qq,3:解绑微博,4:验证身份)

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (CustomToolbar) findViewById(R.id.toolbar);
        ivBack = (ImageView) findViewById(com.jalromex.module_base.R.id.viewBack);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        btn_login = (RoundButton) findViewById(R.id.btn_login);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_unbind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // getStringExtra returns null when the extra is absent, replacing the "" default; the two
        // int extras fall back to 86 and 1.
        mobile = getIntent().getStringExtra("mobile");
        nation_code = getIntent().getIntExtra("nation_code",86);
        unbind_type = getIntent().getIntExtra("unbind_type",1);

        if(DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            StatusBarUtils.setStatusBarLightMode(this);
        }


        /**
         * toolbar设置
         */
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Any value outside 1 to 4 leaves the toolbar title as it was.
        switch (unbind_type){
            case 1:toolbar.setTitle("解绑微信");break;
            case 2:toolbar.setTitle("解绑QQ");break;
            case 3:toolbar.setTitle("解绑微博");break;
            case 4:toolbar.setTitle("验证身份");break;
            default: break;
        }


        tvConfirm.setText("我们将给手机号"+ToolsUtil.mobileReplaceWithStar(mobile)+"发送短信验证码");

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVCode(mobile,nation_code,unbind_type);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; the click handler passes those fields
     * in.
     */
    private void startVCode(String mobile, int nation_code, int unbind_type){
        showLoading();
        // Same signing scheme as in OtherPhoneLoginAc: the MD5 of the seconds timestamp followed
        // by U.token and U.signkey.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = MathUtils.md5(timestamp + U.token + U.signkey);

        ApiUtil.getProjectApi().vcode(timestamp,sign,mobile,nation_code).observe(this,new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> result) {
                Log.i(TAG,"vcode:onSuccess()");
                YixiToastUtils.toast(UnBindAc.this,"验证码发送成功",0,false);
                Intent intent = new Intent(UnBindAc.this, SmsCodeVerifyAc.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("nation_code", nation_code);
                intent.putExtra("unbind_type", unbind_type);
                // A fixed value of 2 is sent under "nSmsType", an extra that OtherPhoneLoginAc
                // never sets.
                intent.putExtra("nSmsType", 2);
                UnBindAc.this.startActivity(intent);
                // This screen finishes only on success; after an error it stays open so the button
                // can be pressed again.
                finish();
            }

            @Override
            public boolean showErrorMsg(String error) {
                YixiToastUtils.toast(UnBindAc.this,error,0,true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }
}
