/*
 * Runs the login screen. On create it sets up the UMeng number-verification SDK, opens its one-tap
 * authorisation page and waits for a token. A success code sends that token to u_verify. A failure
 * code either closes the screen or hands over to MobileLoginAc. startThirdLogin offers WeChat, QQ
 * or Weibo sign-in through UMShareAPI, whose result reaches umAuthListener and then thirdLogin.
 * Both server paths store the returned UVerifyEntity in C and set U.token to the server's token;
 * when the user has a mobile number they also persist the user fields in MMKV and call autoGoNext.
 * mPhoneNumberAuthHelper, mTokenResultListener and mUIConfig are shared by these steps, so sdkInit
 * must run before BaseUIConfig.init and oneKeyLogin.
 */
package com.gartario.module_login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.library_xui.core.utils.sdkinit.UMengInit;
import com.gartario.module_login.R;
import com.gartario.module_login.config.AuthPageConfig;
import com.gartario.module_login.config.BaseUIConfig;
import com.gartario.module_login.utils.YixiActivityUtils;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;
import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ThirdLoginEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import java.util.Map;

public class OnePhoneLoginUMAc  extends BaseAc {
    private static final String TAG = "yixiAndroid-"+OnePhoneLoginUMAc.class.getSimpleName();

    //第三方登录相关
    private int nThridLoginType =0; //0=微信 1=QQ 2=新浪微博
    /**
     * Set to this activity in onCreate; used for the toasts in umAuthListener and for PushAgent in
     * setUMengAlias.
     */
    private Context mContext;
    private UMShareAPI umShareAPI;

    //手机号取号/授权登录
    @BindView(R.id.tvWelcome) TextView tvWelcome;
    /**
     * Filled, together with tvWelcome, by OnePhoneLoginUMAc_ViewBinding.
     */
    @BindView(R.id.miniLoadingView) MiniLoadingView miniLoadingView;
    private String localMobile = ""; //手机号
    private String umToken = ""; //token
    /**
     * Assigned in sdkInit and again in oneKeyLogin; both calls pass mTokenResultListener, so token
     * results reach the same callback either way.
     */
    private UMVerifyHelper mPhoneNumberAuthHelper; //授权
    private UMTokenResultListener mTokenResultListener; //授权回调
    /**
     * Built in onCreate from the helper, forwarded onResume, and released after either token
     * outcome.
     */
    private AuthPageConfig mUIConfig; //页面配置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        mContext = this;
        umShareAPI = UMShareAPI.get( OnePhoneLoginUMAc.this );
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);

        //1.初始化sdk
        sdkInit();
        //2.授权
        Tencent.setIsPermissionGranted(true);
        // Must follow sdkInit, which creates mPhoneNumberAuthHelper; before that call the field is
        // still null.
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper);
        // Needs mUIConfig from the previous line, because oneKeyLogin calls configAuthPage on it.
        oneKeyLogin(); //手机号授权登录: 获取token等操作
        localMobile = getPhoneNumber(this); //3.获取手机号
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_onephone_login_um;
    }

    //第三方登录
    public void startThirdLogin(int nLoginType){
        // Remembered so umAuthListener.onComplete knows which platform's IDs to copy, since one
        // listener serves all three platforms.
        nThridLoginType = nLoginType;

        Tencent.setIsPermissionGranted(true);
        // A value outside 0 to 2 matches no case, so no authorisation starts and the activity
        // stays open.
        switch (nLoginType){
            case 0: //微信
                umShareAPI.getPlatformInfo(OnePhoneLoginUMAc.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case 1: //QQ
                umShareAPI.getPlatformInfo(OnePhoneLoginUMAc.this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case 2: //新浪微博
                umShareAPI.getPlatformInfo(OnePhoneLoginUMAc.this, SHARE_MEDIA.SINA, umAuthListener);
                break;
        }
    }

    /**
     * Receives the getPlatformInfo result. On error or cancel it shows a toast and finishes the
     * activity without any server call.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // name, iconurl and gender are read for every platform; the platform-specific ID keys
            // are copied below according to nThridLoginType.
            ThirdLoginEntity thirdLoginEntity = new ThirdLoginEntity();

            thirdLoginEntity.setNickname(map.get("name"));
            thirdLoginEntity.setAvatar(map.get("iconurl"));
            // Only the exact value 男 maps to 1; any other value, including a missing key (null),
            // maps to 2.
            thirdLoginEntity.setGender( "男".equals(map.get("gender"))?1:2 );

            switch (nThridLoginType){
                case 0: //微信
                    thirdLoginEntity.setWx_unionid(map.get("unionid"));
                    thirdLoginEntity.setWx_openid(map.get("openid"));
                    break;
                case 1: //QQ
                    thirdLoginEntity.setQq_uid(map.get("uid"));
                    thirdLoginEntity.setQq_openid(map.get("openid"));
                    break;
                case 2: //新浪微博
                    thirdLoginEntity.setWeibo_uid(map.get("uid"));
                    break;
            }

            // Stored in C before the request is sent, so it is set even if thirdLogin later fails.
            C.thirdLoginEntity = thirdLoginEntity;
             thirdLogin(thirdLoginEntity);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            YixiToastUtils.toast(mContext, "失败：" + throwable.getMessage(),0, false);
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            YixiToastUtils.toast(mContext, "用户已取消",0, false);
            finish();
        }
    };

    /**
     * Creates the token listener and the verify helper, sets the SDK key from UMengInit and starts
     * an environment check. getLoginToken results are delivered to this listener.
     */
    public void sdkInit(){
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                //执行正常的业务逻辑处理
                try {
                    // The two codes are checked independently and other codes are ignored; a parse
                    // error is only printed.
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())){//唤起授权页成功
                        Log.i("TAG","唤起授权页成功：" + s);
                        tvWelcome.setVisibility(View.GONE);
                    }
                    // The token goes into U.token before getResultWithToken is called, and that
                    // method's request reads U.token rather than its argument.
                    if ("600000".equals(tokenRet.getCode())){//获取token成功
                        Log.i("TAG","获取token成功：" + s);
                        U.token = tokenRet.getToken();
                        umToken = tokenRet.getToken();
                        getResultWithToken( tokenRet.getToken() );
                        // Released right after the request is started, not after the response
                        // arrives.
                        mUIConfig.release();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG,"获取token失败：" + s);
                // The authorisation page is closed first, whatever the failure code.
                mPhoneNumberAuthHelper.quitLoginPage();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // Code 700000 only closes this screen. Any other parsed code sets
                    // C.onePhoneLogin to false and opens MobileLoginAc as the fallback login.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    }else{
                        //除了 一键登录之外的 其他登录方式
                        Log.i(TAG,"一键登录失败切换到其他登录方式");
                        C.onePhoneLogin = false;
                        MobileLoginAc.launch(OnePhoneLoginUMAc.this);
                        finish();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Outside the try, so it runs even when the failure string cannot be parsed; in
                // that case the activity is neither finished nor redirected.
                mUIConfig.release();
            }
        };
        ///获取授权SDK实例并设置ID基本信息
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
        ///设置授权SDK的密钥信息
        mPhoneNumberAuthHelper.setAuthSDKInfo( UMengInit.getUmVerifyId() );

        ///验证环境是否在三大运营商
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
    }

    //手机号授权登录
    private void oneKeyLogin(){
        //1.授权实例初始化
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getApplicationContext(), mTokenResultListener);
        //2.配置页面
        mUIConfig.configAuthPage();

        // Starts the token request with a timeout of 5000; the outcome arrives in
        // mTokenResultListener.
        getLoginToken(5000); //获取token
    }

    public void getLoginToken( int nTimeoutDelay ){
        mPhoneNumberAuthHelper.getLoginToken(this, nTimeoutDelay);
    }

    public void getVerifyToken( int nTimeoutDelay ){
        mPhoneNumberAuthHelper.getVerifyToken(nTimeoutDelay);
    }

    public String getPhoneNumber( Context context ){
        String phone = "";

        return phone;
    }

    //用token换取登录用户信息
    public void getResultWithToken( String token ){
        // Posted through ThreadUtils so that observe is called on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() { //UI线程更新
            @SuppressLint("FragmentLiveDataObserve")
            @Override
            public void run() {
                // Bound to this activity's lifecycle; the token sent is U.token, which
                // onTokenSuccess set just before.
                ApiUtil.getProjectApi().u_verify(U.token).observe( OnePhoneLoginUMAc.this,new BaseObserver<ApiResponse<UVerifyEntity>>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<UVerifyEntity> baseObject) {
                        Log.i(TAG, "u_verify:onSuccess()");
                        UserBean userBean = baseObject.getData().getUser();
                        C.setuVerifyEntity( baseObject.getData() );
                        // The verify token in U.token is replaced by the server's session token,
                        // which is persisted below.
                        U.token = baseObject.getData().getToken();

                        MMKVUtils.put("USER_TOKEN", baseObject.getData().getToken());
                        MMKVUtils.put("USER_ID", userBean.getId());
                        MMKVUtils.put("USER_ISMEMBER", userBean.getIs_member());
                        MMKVUtils.put("USER_NICKNAME", userBean.getNickname());
                        MMKVUtils.put("USER_MOBILE", userBean.getMobile());
                        MMKVUtils.put("USER_AVATAR", userBean.getAvatar());

                        YixiToastUtils.toast( OnePhoneLoginUMAc.this ,"登录成功",0,false);
                        //自动跳转到 之前要进入的页面（有的话）
                        YixiActivityUtils.getInstance().autoGoNext();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The observer's finish callback closes this activity, after autoGoNext
                        // has chosen the next screen on success.
                        OnePhoneLoginUMAc.this.finish();
                    }
                }));

                // Runs right after the observer is registered, so the authorisation page closes
                // without waiting for the server.
                mPhoneNumberAuthHelper.quitLoginPage(); //关闭授权页
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI can complete a pending platform authorisation and call
        // umAuthListener.
        UMShareAPI.get(OnePhoneLoginUMAc.this).onActivityResult(requestCode, resultCode, data);
        Log.i("yixiAndroid:", "requestCode=" + requestCode + " | resultCode=" + resultCode);

        // Request code 1002 only produces log output here; no state changes.
        if (requestCode == 1002) {
            if ( resultCode == 1 ){
                Log.i(TAG,"登录成功");
            }else{
                Log.i(TAG,"三方登录回调");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mUIConfig already exists here because onCreate builds it before the first resume.
        mUIConfig.onResume();
     /* 友盟统计 */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    /* 友盟统计 */
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources tied to this activity.
        UMShareAPI.get(OnePhoneLoginUMAc.this).release();
    }

    // NetWork
    private void thirdLogin( ThirdLoginEntity thirdLoginEntity ){
        // The loading state lasts until onFinish calls showSuccess.
        showLoading();
        // Every ID field is sent, although each platform fills only one or two; the rest keep the
        // entity's defaults, and no Apple ID is set in this class.
        ApiUtil.getProjectApi().thirdLogin_verify(
                thirdLoginEntity.getNickname(),
                thirdLoginEntity.getAvatar(),
                thirdLoginEntity.getWx_unionid(),
                thirdLoginEntity.getWx_openid(),
                thirdLoginEntity.getWeibo_uid(),
                thirdLoginEntity.getQq_uid(),
                thirdLoginEntity.getQq_openid(),
                thirdLoginEntity.getGender(),
                thirdLoginEntity.getApple_openid()
        ).observe(this, new BaseObserver<ApiResponse<UVerifyEntity>>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public void onSuccess(ApiResponse<UVerifyEntity> baseObject) {
                Log.i(TAG, "thirdLogin:onSuccess()");
                C.setuVerifyEntity( baseObject.getData() );
                U.token = baseObject.getData().getToken();

                UserBean userBean = baseObject.getData().getUser();
                // A user without a mobile number is sent to BindPhoneAc. The token then stays only
                // in U.token and C: nothing is written to MMKV and autoGoNext is not called.
                if ( userBean.getMobile().isEmpty() ){ //判断手机号是否存在 有则登录，无=绑定手机号页面
                    Intent intent = new Intent(OnePhoneLoginUMAc.this, BindPhoneAc.class);
                    startActivity(intent); //跳转到绑定手机号页面
                }else{
                    MMKVUtils.put("USER_TOKEN", baseObject.getData().getToken());
                    MMKVUtils.put("USER_ID", userBean.getId());
                    MMKVUtils.put("USER_ISMEMBER", userBean.getIs_member());
                    MMKVUtils.put("USER_NICKNAME", userBean.getNickname());
                    MMKVUtils.put("USER_MOBILE", userBean.getMobile());
                    MMKVUtils.put("USER_AVATAR", userBean.getAvatar());

                    YixiToastUtils.toast( OnePhoneLoginUMAc.this ,"登录成功",0,false);
                    //自动跳转到 之前要进入的页面（有的话）
                    YixiActivityUtils.getInstance().autoGoNext();
                }

            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                YixiToastUtils.toast( OnePhoneLoginUMAc.this ,errMsg,0,true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the loading state, closes the authorisation page and finishes this
                // activity, including after BindPhoneAc was started.
                showSuccess();
                mPhoneNumberAuthHelper.quitLoginPage(); //关闭登录页
                finish(); //结束登录页面
            }
        }));
    }

    //登录成功 用户信息
    private void loginUser(){
        // Restores a session from the stored token; with no stored token it returns before any
        // request.
        String strToken = MMKVUtils.getString("USER_TOKEN", "");
        if ( strToken.isEmpty() ){
            return;
        }
        U.token = strToken;

        ApiUtil.getProjectApi().loginUser().observe(this,new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {

            @Override
            public boolean showErrorMsg(String errMsg) {
                return true;
            }

            @Override
            public void onSuccess(ApiResponse<UVerifyEntity> baseObject) {
                Log.i(TAG,"loginUser:onSuccess()");

                UserBean userBean = baseObject.getData().getUser();

                C.setuVerifyEntity( baseObject.getData() );
                U.token = baseObject.getData().getToken();

                // Read back from the C.uVerifyEntity set just above, so the persisted fields come
                // from the stored entity.
                userBean = C.uVerifyEntity.getUser();
                MMKVUtils.put("USER_TOKEN", C.uVerifyEntity.getToken());
                MMKVUtils.put("USER_ID", userBean.getId());
                MMKVUtils.put("USER_ISMEMBER", userBean.getIs_member());
                MMKVUtils.put("USER_NICKNAME", userBean.getNickname());
                MMKVUtils.put("USER_MOBILE", userBean.getMobile());
                MMKVUtils.put("USER_AVATAR", userBean.getAvatar());

                //友盟推送 设置别名
                setUMengAlias();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * Registers the user's mobile number as the push alias of type uid, once per value. It returns
     * early when not logged in, when the mobile is blank, or when it equals the alias saved in
     * MMKV. Example: if the saved alias equals the current mobile, no SDK call is made; a new
     * number calls setAlias.
     */
    private void setUMengAlias(){
        if ( !C.isLogin() ){
            return;
        }
        String alias = C.getUserMobile(); //别名
        if( StringUtils.isSpace( alias ) ){ //手机号为空则不设置
            return;
        }
        String oldAlias = MMKVUtils.getString("alias", ""); //旧别名
        if (alias.contentEquals(oldAlias)){
            return;
        }

        // alias is captured by the inner callbacks, which Java allows because it is never
        // reassigned.
        ThreadUtils.runOnUiThread(new Runnable() { //UI线程更新
            @Override
            public void run() {
                PushAgent.getInstance(mContext).setAlias(alias, "uid", new UPushAliasCallback() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        Log.i(TAG,"setAlias "+b + " msg:"+s);
                        // Saved only when b reports success, so a failed call is retried later.
                        if (b) MMKVUtils.put("alias", alias);
                    }
                });
            }
        });
    }
}
