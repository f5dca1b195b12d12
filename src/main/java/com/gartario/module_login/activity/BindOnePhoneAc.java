/*
 * Shows a phone number from the launching Intent in masked form. Once the user ticks the agreement
 * box, it sends that number and the Intent's token to ubind_mobile. The button handler observes
 * the returned LiveData through a BaseObserver. On success the response data is stored through
 * YixiLoginUtils and YixiActivityUtils moves on to the next screen. Errors are toasted, and
 * onFinish ends the loading state and closes this screen. The isCheck flag, toggled by the check
 * icon, gates the request, while mobile and token are read in onCreate for later use by the click
 * handler.
 */
package com.gartario.module_login.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LiveData;

import com.gartario.module_login.R;
import com.gartario.module_login.utils.YixiActivityUtils;
import com.gartario.module_login.utils.YixiLoginUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.BindMobileEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

/**
 * 功能：绑定传入的手机号并完成登录
 */
public class BindOnePhoneAc extends BaseAc {

    private static String TAG = "yixiAndroid:" + BindOnePhoneAc.class.getSimpleName();
    CustomToolbar toolbar;
    ImageView ivBack;
    TextView tvPhone;
    ImageView ivCheck;
    RoundButton mBtnLogin;

    /**
     * Looks up the views that onCreate uses after super.onCreate returns; the back view comes from
     * the base module's resources rather than this module's.
     */
    public void initXMLVriables() {
        super.initXMLVriables();
        tvPhone = findViewById(R.id.tvPhone);
        ivCheck = findViewById(R.id.ivCheck);
        mBtnLogin = findViewById(R.id.btn_login);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        toolbar = findViewById(R.id.toolbar);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_bindphone_login;
    }

    /**
     * Agreement state starts unticked, so the login button refuses to send anything until the
     * check icon has been tapped once.
     */
    private boolean isCheck = false;
    private String mobile = "";
    private String token =  "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 设备是否黑暗模式，自动设置状态栏文字颜色
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        toolbar.setTitle("绑定手机号");

        // The raw number is kept for the request, while only the masked form from
        // mobileReplaceWithStar is shown on screen.
        mobile = getIntent().getStringExtra("mobile");
        tvPhone.setText(ToolsUtil.mobileReplaceWithStar(mobile));

        ivCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                // Each tap flips the flag and swaps the icon to match, so two taps bring it back
                // to the unticked state.
                isCheck = !isCheck;
                if (isCheck) {
                    ivCheck.setImageDrawable(getResources().getDrawable(R.mipmap.icon_check_checked));
                } else {
                    ivCheck.setImageDrawable(getResources().getDrawable(R.mipmap.icon_check_no));
                }
            }
        });

        token = getIntent().getStringExtra("token");

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {

                // Without agreement nothing is sent: the toast explains why, and the loading state
                // is never shown.
                if (!isCheck) {
                    YixiToastUtils.toast(param1View.getContext(), "同意服务条款才可以登录", 0, false);
                    return;
                }

                showLoading();
                // The LiveData is observed with this activity as lifecycle owner, so its callbacks
                // are dropped once the activity is destroyed.
                LiveData<ApiResponse<BindMobileEntity>> res_data_resp = ApiUtil.getProjectApi().ubind_mobile(token, mobile);
                res_data_resp.observe(BindOnePhoneAc.this, new BaseObserver<ApiResponse<BindMobileEntity>>(new BaseObserverCallBack<ApiResponse<BindMobileEntity>>() {

                    @Override
                    public void onSuccess(ApiResponse<BindMobileEntity> resp) {
                        Log.i(TAG, "ubind_mobile:onSuccess()");

                        BindMobileEntity resp_data = resp.getData();
                        resp_data.getUser();

                        // The whole response entity goes to the login utility for storage before
                        // the success toast and the move to the next screen.
                        YixiLoginUtils.getInstance().saveUserInfoEx(resp_data);

                        YixiToastUtils.toast(BindOnePhoneAc.this, "登录成功", 0, false);

                        YixiActivityUtils.getInstance().autoGoNext();
                    }

                    @Override
                    public boolean showErrorMsg(String errMsg) {

                        // Shows the server message as a toast itself and returns true to the base
                        // observer.
                        YixiToastUtils.toast(BindOnePhoneAc.this, errMsg, 0, true);
                        return true;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs when the request completes, replacing the loading state and
                        // finishing this activity so it is removed from the back stack.
                        showSuccess();
                        finish();
                    }
                }));
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                finish();
            }
        });

        // DrawableCompat.wrap lets the tint apply on older API levels as well; the back arrow is
        // tinted black before being set on ivBack.
        Drawable icon = DrawableCompat.wrap(getResources().getDrawable(com.jalromex.module_base.R.drawable.ic_vector_back));
        DrawableCompat.setTint(icon, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(icon);
    }


    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

}
