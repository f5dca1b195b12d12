/*
 * Configures the authorization page as a full-screen portrait page. configAuthPage registers a
 * listener for the SDK's control events, records the agreement checkbox state in bCheck, adds a
 * custom "other number" text view and an XML layout of third-party login icons, and then applies
 * the page style. The icon handlers read bCheck, so third-party login starts only after the
 * checkbox was reported checked. Each handler casts mActivity to OnePhoneLoginUMAc to call
 * startThirdLogin, so the host activity must be of that type.
 */
package com.gartario.module_login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.gartario.module_login.R;
import com.gartario.module_login.activity.OnePhoneLoginUMAc;
import com.tencent.tauth.Tencent;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:授权页全屏竖屏UI配置
 */

public class FullPortConfig extends BaseUIConfig {

    private final String TAG = "yixiAndroid:FullPortConfig";
    /**
     * Starts false and changes only on event 700003, so until the checkbox is toggled every icon
     * click only shows the agreement toast.
     */
    private boolean bCheck = false;

    public FullPortConfig(Activity activity, UMVerifyHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        //授权页点击事件回调
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                // A malformed payload or a missing key throws JSONException, which is caught
                // below, so that event is then ignored.
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    switch (code) {
                        //返回按钮
                        case "700000":
                            // Closes the SDK page and then finishes the host activity, so no empty
                            // screen is left behind.
                            Log.e(TAG, "点击了授权页默认返回按钮");
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                            break;
                        //切换其他登录方式
                        case "700001":
                            Log.e(TAG, "点击了授权页默认切换其他登录方式");
                            break;
                        //登录按钮
                        case "700002":
                            // Only the unchecked case is handled here; a checked login goes on
                            // inside the SDK.
                            if (!jsonObj.getBoolean("isChecked")) {
                                YixiToastUtils.toast(mContext, "同意服务条款才可以登录", 0, false);
                            }
                            break;
                        case "700003":
                            //checkbox状态
                            Log.e(TAG, "checkbox状态变为" + jsonObj.getBoolean("isChecked"));
                            // Keeps the checkbox state for the custom icons, which get no SDK
                            // event of their own.
                            bCheck = jsonObj.getBoolean("isChecked");
                            break;
                        case "700004":
                            //协议名称name;协议链接url
                            Log.e(TAG, "点击协议，name: " + jsonObj.getString("name")
                                    + ", url: " + jsonObj.getString("url"));
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                }

            }
        });

        //配置自定义控件
        mAuthHelper.removeAuthRegisterXmlConfig();
        // Clears earlier registrations so that calling configAuthPage again does not add the
        // custom views a second time.
        mAuthHelper.removeAuthRegisterViewConfig();

        //切换到其他登录
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(initSwitchView(340))
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        //处理切换事件
                        RouterUtil.launchOtherPhoneLogin();
                        mAuthHelper.quitLoginPage();
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.finish();
                            }
                        }, 500);

                    }
                })
                .build());

        // The delegate's findViewById looks up views in the inflated layout_onephone_login_other,
        // which exists only once onViewCreated runs.
        mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_onephone_login_other, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        ImageView ivWeixin = (ImageView) findViewById(R.id.ivWeixinLogin);
                        // WeChat stays visible and passes login type 0.
                        ivWeixin.setVisibility(View.VISIBLE);
                        ivWeixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.i(TAG, "微信登录");
                                if (!bCheck) {
                                    YixiToastUtils.toast(mContext, "同意服务条款才可以登录", 0, false);
                                } else {
                                    YixiToastUtils.toast(mContext, "开始微信登录", 0, false);
                                    ((OnePhoneLoginUMAc)mActivity).startThirdLogin(0);
                                }
                            }
                        });
                        // Sets the Tencent SDK's permission flag before the QQ icon is set up.
                        Tencent.setIsPermissionGranted(true);
                        ImageView ivQQ = (ImageView) findViewById(R.id.ivQQLogin);
                        // The QQ icon is hidden, but it still gets a handler that passes type 1.
                        ivQQ.setVisibility(View.GONE);
                        ivQQ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.i(TAG, "QQ登录");
                                if (!bCheck) {
                                    YixiToastUtils.toast(mContext, "同意服务条款才可以登录", 0, false);
                                } else {
                                    YixiToastUtils.toast(mContext, "开始QQ登录", 0, false);
                                    ((OnePhoneLoginUMAc)mActivity).startThirdLogin(1);
                                    // Unlike WeChat, the QQ and Weibo paths also quit the SDK page
                                    // after starting login.
                                    mAuthHelper.quitLoginPage();
                                }
                            }
                        });

                        // Weibo passes login type 2 and is looked up as a plain View, keeping its
                        // layout visibility.
                        View ivWeibo = findViewById(R.id.ivWeiboLogin);
                        ivWeibo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.i(TAG, "微博登录");
                                if (!bCheck) {
                                    YixiToastUtils.toast(mContext, "同意服务条款才可以登录", 0, false);
                                } else {
                                    YixiToastUtils.toast(mContext, "开始微博登录", 0, false);
                                    ((OnePhoneLoginUMAc)mActivity).startThirdLogin(2);
                                    mAuthHelper.quitLoginPage();
                                }
                            }
                        });
                    }
                }).build());

        // On API 26 only, BEHIND is requested, which takes the orientation of the activity
        // underneath; every other version locks to sensor portrait.
        int requestScreenReverse = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND:ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        // Applies the page style: two agreement links whose URLs come from C, the privacy text
        // offset 390 below the top, the built-in switch button hidden in favor of the custom link,
        // white bars with a back icon, a 144 by 34 logo and a 48-high login button, plus the
        // orientation chosen above.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                //隐私协议
                .setAppPrivacyOne("《用户协议》", C.getUserUrl())
                .setAppPrivacyTwo("《隐私政策》", C.getPrivacyUrl())
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#3476DA"))

                .setPrivacyBefore("登录即表明同意")
                //隐私协议偏移
                .setPrivacyOffsetY(390)
                //隐藏切换按钮
                .setSwitchAccHidden(true)
                //登录吐司是否显示
                .setLogBtnToastHidden(true)
                //状态栏
                .setStatusBarColor(Color.rgb(255, 255, 255))
                .setStatusBarUIFlag(1)
                //状态栏隐藏
                .setStatusBarHidden(false)
                .setLightColor(true)
                .setWebNavTextSize(20)
                //WebView相关定制
                .setWebViewStatusBarColor(Color.rgb(255, 255, 255))
                //导航栏
                .setNavColor(Color.rgb(255, 255, 255))
                .setWebNavColor(Color.rgb(255, 255, 255))
                //导航栏文字
                .setWebNavTextColor(Color.rgb(0, 0, 0))
                .setNavText("")
                //返回按钮图标
                .setNavReturnImgDrawable(mContext.getDrawable(R.mipmap.icon_login_back))
                //协议前后符号
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                //logo
                .setLogoImgDrawable(mContext.getDrawable(R.mipmap.image_yixi_welcome))
                .setLogoHeight(34)
                .setLogoWidth(144)
                .setLogoScaleType(ImageView.ScaleType.FIT_CENTER)

                //登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.rgb(255, 255, 255))
                .setLogBtnTextSize(16)
                .setLogBtnHeight(48)
                .setLogBtnBackgroundDrawable(mContext.getDrawable(R.drawable.shape_login_bg))
                .setScreenOrientation(requestScreenReverse)
                .create());
    }
}
